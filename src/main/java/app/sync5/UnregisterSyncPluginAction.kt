package app.sync5

/**
 * Use-case marker the sync plugin registry is wired with; it declares no calls of its own.
 */
interface UnregisterSyncPluginAction
