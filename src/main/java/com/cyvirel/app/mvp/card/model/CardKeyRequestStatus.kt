/*
 * Card key request states, each tied to a fixed integer code.
 */
package com.cyvirel.app.mvp.card.model

enum class CardKeyRequestStatus(val code: Int) {
    PROCESSING(0),
    SUCCESSFUL(1),
    UNSUCCESSFUL(2),
    NOT_FOUND(3)
}
