/*
 * Rule entry with a title and changeable green and red flags.
 */
package app.model

data class RulesShowModel(
    val title: String,
    var isGreen: Boolean,
    var isRed: Boolean
)
