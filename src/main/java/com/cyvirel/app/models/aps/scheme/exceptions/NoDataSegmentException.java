package com.cyvirel.app.models.aps.scheme.exceptions;

/**
 * A scheme decoded without a data segment.
 */
public class NoDataSegmentException extends APSException {
}
