/*
 * Sealed root of in-app message types, so a when over them can be exhaustive.
 */
package inappmessage

sealed class InAppMessage
