package com.cyvirel.app.models.aps.scheme.exceptions;

/**
 * A data segment whose fields can't be parsed.
 */
public class APSDataDecompileException extends APSException {
}
