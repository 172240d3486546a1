/*
 * One-time effects IntentViewModel emits in response to user intents.
 */
package app.event3

sealed class ViewEffect {
    abstract class BaseEffect : ViewEffect()

    object Dismissed : ViewEffect()
    object Submitted : ViewEffect()
    object Cancelled : ViewEffect()
}
