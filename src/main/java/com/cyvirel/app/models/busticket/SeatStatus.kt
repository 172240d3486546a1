/*
 * Four seat states: Man and Woman, plus NotSelected and Empty.
 */
package com.cyvirel.app.models.busticket

enum class SeatStatus {
    Man,
    Woman,
    NotSelected,
    Empty
}
