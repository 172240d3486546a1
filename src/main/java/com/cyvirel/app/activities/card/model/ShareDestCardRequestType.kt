/*
 * Pairs each share-destination-card request kind with a fixed integer code.
 */
package com.cyvirel.app.activities.card.model

enum class ShareDestCardRequestType(val code: Int) {
    CARD_TO_CARD(1), WALLET_TO_WALLET(2)
}
