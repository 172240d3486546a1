package com.cyvirel.app.internal;

/**
 * Empty tag interface; GsonSerialization extends it.
 */
public interface IgnoreObfuscate {
}
