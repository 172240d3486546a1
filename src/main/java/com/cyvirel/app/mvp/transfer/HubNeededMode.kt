/*
 * Three modes, each paired with an integer code from 0 to 2.
 */
package com.cyvirel.app.mvp.transfer

enum class HubNeededMode(val code: Int) {
    ACTIVE(0),
    ENROLLMENT(1),
    REACTIVATION(2)
}
