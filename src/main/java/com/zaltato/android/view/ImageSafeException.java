/*
 * Empty unchecked exception that ImageLoader's methods catch and ignore.
 */
package com.zaltato.android.view;

public class ImageSafeException extends RuntimeException
{
}
