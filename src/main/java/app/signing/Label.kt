/*
 * Base type whose subclasses each carry a fixed label string.
 */
package app.signing

sealed class Label(val label: String)
