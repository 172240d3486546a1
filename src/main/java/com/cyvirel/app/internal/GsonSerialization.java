package com.cyvirel.app.internal;

/**
 * Marker interface.
 */

public interface GsonSerialization extends IgnoreObfuscate {
}
