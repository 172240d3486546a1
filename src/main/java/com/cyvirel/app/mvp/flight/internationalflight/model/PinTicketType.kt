/*
 * Three pin states, None, Top and Bottom, each mapped to a fixed integer.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

enum class PinTicketType(val value:Int){
    None(0),
    Top(1),
    Bottom(2)
}
