package flight.android.app.feature.core.data.source.model

/** A flight search that failed, with the service's message (null when it gave none). */
class FetchError(val message: String?)
