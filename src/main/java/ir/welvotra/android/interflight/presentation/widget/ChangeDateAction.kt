package ir.welvotra.android.interflight.presentation.widget

/** A tap on the date bar (ChangeDateWidget): the next day's arrow, the previous day's, or the date itself. */
enum class ChangeDateAction {
    Next,
    Prev,
    Date
}
