package app.api

/**
 * The handle a HandleFactory hands back for one started call (DisposableHolder keeps the call's
 * current Disposable).
 */
interface DisposableSink
