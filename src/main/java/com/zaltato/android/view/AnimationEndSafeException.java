/*
 * Empty unchecked exception that both fade end listeners catch and ignore.
 */
package com.zaltato.android.view;

public class AnimationEndSafeException extends RuntimeException
{
}
