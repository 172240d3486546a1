package app.featureflag3

/**
 * The use case that lists every feature flag. Its callers hold it without calling it, so it
 * declares no members.
 */
interface FeatureUseCase
