/*
 * Empty unchecked exception that ItemFadeTouchListener catches and ignores.
 */
package com.zaltato.android.view;

public class FadeSafeException extends RuntimeException
{
}
