package com.zaltato.android.view;

/**
 * Unchecked exception with no message or cause, built only through its no-argument constructor.
 */
public class ViewFlowException extends RuntimeException {
    public ViewFlowException() {

    }
}
