/*
 * How a source card was chosen, with integer codes 1 to 3.
 */
package com.cyvirel.app.mvp.transfer

enum class SourceCardSelectedType(val code: Int) {
    FILLED_MANUALLY(1),
    SEARCHED(2),
    SELECTED_FROM_LIST(3)
}
