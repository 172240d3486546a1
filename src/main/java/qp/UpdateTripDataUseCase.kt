package qp

import ir.welvotra.android.flight.domain.model.TripData

/**
 * Keeps the domestic flight trip the summary works on (its passengers, prices and last payment
 * data) as it changes; execute(null) drops it.
 */
class UpdateTripDataUseCase {
    fun execute(tripData: TripData?) {
        saved = tripData
    }

    companion object {
        /** The trip last kept. */
        @Volatile
        var saved: TripData? = null
            private set
    }
}
