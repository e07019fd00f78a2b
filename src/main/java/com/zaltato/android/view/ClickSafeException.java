/*
 * Declares an unchecked exception type with no members of its own.
 */
package com.zaltato.android.view;

public class ClickSafeException extends RuntimeException
{
}
