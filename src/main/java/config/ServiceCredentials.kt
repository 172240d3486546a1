package config

/**
 * The analytics SDK keys: the WebEngage licence code, the AppMetrica API key and the Clarity
 * project id, in the order CredentialsHolder passes them.
 */
class ServiceCredentials(
    val webEngageKey: String,
    val apiKey: String,
    val credentials: String,
)
