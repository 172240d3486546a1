package datasource

/**
 * The server side of the feature flags: the remote data source the flags are refreshed from.
 */
interface FeaturesFlagDataSource
