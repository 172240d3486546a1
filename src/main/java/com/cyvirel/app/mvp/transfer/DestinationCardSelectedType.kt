/*
 * How a destination card was chosen, with integer codes 1 to 4.
 */
package com.cyvirel.app.mvp.transfer

enum class DestinationCardSelectedType(val code: Int) {
    FILLED_MANUALLY(1),
    SEARCHED_BY_NUMBERS(2),
    SEARCHED_BY_LETTERS(3),
    SELECTED_FROM_LIST(4)
}
