package app.common

/**
 * An item a picker shows by its label.
 */
interface LabeledItem {
    val label: String
}
