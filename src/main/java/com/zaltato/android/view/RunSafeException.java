/*
 * Empty unchecked exception that ListLoadCallback and ScrollSafeRunnable catch and ignore.
 */
package com.zaltato.android.view;

public class RunSafeException extends RuntimeException
{
}
