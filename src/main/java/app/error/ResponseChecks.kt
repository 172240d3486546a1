/*
 * Treats a response as successful only when it is a LightweightResponse.
 */
package app.error

fun LightweightResponse2.isSuccessResponse() = this is LightweightResponse
