/*
 * Empty unchecked exception that ItemFadeOutEndListener catches and ignores.
 */
package com.zaltato.android.view;

public class HideSafeException extends RuntimeException
{
}
