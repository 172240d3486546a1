/*
 * Pairs each constant with an integer code: success is 0, errors 101 and 102.
 */
package com.cyvirel.app.managers.security.pichak.model

enum class PichakStatusCode(val statusCode: Int) {

    SUCCESS(0),
    UNKNOWN_ERROR(101),
    PUBLIC_KEY_NOT_EXIST_ERROR(102)
}
