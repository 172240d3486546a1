package com.cyvirel.app.models.aps.scheme.exceptions;

/**
 * A scheme or its data segment that can't be read.
 */
public class APSException extends Exception {
}
