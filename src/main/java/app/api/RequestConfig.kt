package app.api

/**
 * The settings of one request to the back end; the service proxy reads the first argument of
 * this type to build the call.
 */
sealed interface RequestConfig
