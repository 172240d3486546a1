/*
 * Mutable holder pairing a Long id with faName and enName strings.
 */
package com.cyvirel.app.models

data class State(
        internal var id: Long,
        internal var faName: String,
        internal var enName: String
)
