package lib.app.core.mvp.flight

/** The older domestic flight search's state under the airport page's name: the one shared state. */
typealias AppConfig = com.cyvirel.app.mvp.flight.FlightSearchState
