/*
 * Pairs a version's display text with its numeric code.
 */
package aboutus

data class ApVersionData(val text: String, val code: Int)
