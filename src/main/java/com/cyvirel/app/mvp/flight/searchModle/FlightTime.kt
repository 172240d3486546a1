/*
 * Four flight time values, PART1 through PART4, in declaration order.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class FlightTime {
    PART1,
    PART2,
    PART3,
    PART4
}
