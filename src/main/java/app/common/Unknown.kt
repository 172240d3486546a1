package app.common

/**
 * A failure without any detail (a value the call needed was missing).
 */
data object Unknown : Lookup
