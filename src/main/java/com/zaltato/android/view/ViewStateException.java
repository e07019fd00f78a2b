package com.zaltato.android.view;

/**
 * Unchecked exception with no message. The ViewHelper slide, shadow and animation methods catch it
 * and carry on silently.
 */
public class ViewStateException extends RuntimeException {
    public ViewStateException() {

    }
}
