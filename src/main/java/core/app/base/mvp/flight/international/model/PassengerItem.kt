package core.app.base.mvp.flight.international.model

/** One passenger row of the international overview: the name and the passport number. */
data class PassengerItem(
    val name: String,
    val passportNumber: String?
)
