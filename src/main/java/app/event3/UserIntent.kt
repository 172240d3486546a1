/*
 * User actions that IntentViewModel maps to view effects.
 */
package app.event3

sealed class UserIntent {
    object Dismiss : UserIntent()
    object Submit : UserIntent()
    object Cancel : UserIntent()
}
