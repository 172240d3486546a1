package feature.bill.app.main.module.data.event

/**
 * A dialog a bill page shows: title, message, the first and second buttons' texts, the tag the
 * dialog is shown under (the action the page runs on its buttons) and an optional icon.
 */
data class DialogMessage(
    val title: String?,
    val message: String?,
    val action1: String?,
    val action2: String?,
    val tag: String?,
    val icon: Int?
) {
    /** The first button's text, as the inquiry result page names it. */
    val buttonText: String? get() = action1
}
