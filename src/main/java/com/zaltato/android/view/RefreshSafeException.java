/*
 * Empty unchecked exception that ItemBitmapApplyTask catches and ignores.
 */
package com.zaltato.android.view;

public class RefreshSafeException extends RuntimeException
{
}
