package com.cyvirel.app.models.aps.scheme.exceptions;

/**
 * A raw scheme without the APS sign or its three segments.
 */
public class InvalidSchemeException extends APSException {
}
