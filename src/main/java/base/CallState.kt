package base

/**
 * Which call the voice call screen holds: none (no or unreadable call data), an outgoing or an
 * incoming one.
 */
enum class CallState {
    None,
    Outgoing,
    Incoming
}
