package ir.welvotra.android.common.widget

/** What was tapped on the city picker (SelectCityView): the origin, the destination, or the swap button. */
sealed class CitySelectAction {
    object Origin : CitySelectAction()
    object Destination : CitySelectAction()
    object Swap : CitySelectAction()
}
