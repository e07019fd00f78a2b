/*
 * Empty unchecked exception that the touch listeners catch and ignore.
 */
package com.zaltato.android.view;

public class GuardedError extends RuntimeException
{
}
