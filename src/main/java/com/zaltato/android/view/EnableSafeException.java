/*
 * Empty unchecked exception that EnableViewRunnable catches and ignores.
 */
package com.zaltato.android.view;

public class EnableSafeException extends RuntimeException
{
}
