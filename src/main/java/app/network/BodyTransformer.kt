package app.network

/**
 * Upload progress callback handed to a request body (ProgressRequestBody2).
 */
interface BodyTransformer
