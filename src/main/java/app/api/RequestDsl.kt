/*
 * Inline entry points for building each config type: each creates a builder, runs the caller's
 * block with that builder as receiver, then returns the built config.
 */
package app.api

internal inline fun buildApiRequest(block: ApiRequestConfigBuilder.() -> Unit): ApiRequestConfig {
    val builder = ApiRequestConfigBuilder()
    builder.block()
    return builder.build()
}

internal inline fun buildExtendedApiRequest(block: ExtendedApiRequestConfigBuilder.() -> Unit): ExtendedApiRequestConfig {
    val builder = ExtendedApiRequestConfigBuilder()
    builder.block()
    return builder.build()
}

internal inline fun buildLightweightRequest(block: LightweightRequestConfigBuilder.() -> Unit): LightweightRequestConfig {
    val builder = LightweightRequestConfigBuilder()
    builder.block()
    return builder.build()
}
