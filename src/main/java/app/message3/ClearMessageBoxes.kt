package app.message3

/**
 * Use-case marker the message box repository is wired with; it declares no calls of its own.
 */
interface ClearMessageBoxes
