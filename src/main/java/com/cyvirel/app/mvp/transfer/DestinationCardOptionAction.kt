/*
 * Actions on a destination card, each carrying a stable integer code from 0 to 7.
 */
package com.cyvirel.app.mvp.transfer

enum class DestinationCardOptionAction (val code: Int) {

    NOTHING(0),
    PINNED(1),
    REMOVED_PIN(2),
    DELETED(3),
    EDITED(4),
    SHARED(5),
    COPY_CARD_NUMBER(6),
    TRANSACTION_LIST(7)
}
