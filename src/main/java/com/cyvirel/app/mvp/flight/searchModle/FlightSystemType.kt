/*
 * Two kinds of flight for search models: charter or system.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class FlightSystemType {
    CHARTER,
    SYSTEM
}
