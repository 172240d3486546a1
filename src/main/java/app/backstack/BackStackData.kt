/*
 * A plain value pairing an optional destination id with an inclusive flag.
 */
package app.backstack

data class BackStackData(
    val destinationId: Int?,
    val inclusive: Boolean
)
