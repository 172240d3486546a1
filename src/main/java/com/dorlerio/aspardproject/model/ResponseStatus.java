/*
 * Three possible outcomes of a response: success, unknown, or failed.
 */
package com.dorlerio.aspardproject.model;

public enum ResponseStatus {
    SUCCESS,
    UNKNOWN,
    FAILED;

    ResponseStatus() {
    }
}
