/*
 * Two flight class values for search models: business and economic.
 */
package com.cyvirel.app.mvp.flight.searchModle

enum class FlightClassType {
    BUSINESS,
    ECONOMIC
}
