/*
 * Actions on a source card, each carrying an integer code from 0 to 5.
 */
package com.cyvirel.app.mvp.transfer

enum class SourceCardOptionAction (val code: Int) {
    NOTHING(0),
    SET_DEFAULT(1),
    REMOVED_DEFAULT(2),
    DELETED(3),
    EDITED(4),
    TRANSACTION_LIST(5)
}
