package lib.app.core.mvp.passenger.inquiry

/** A choice of the inquiry page's spinners (nationality, age group), shown by its title. */
class NationalityItem(val title: String) {
    override fun toString(): String = title
}
