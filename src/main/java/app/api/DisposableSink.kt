package app.api

/**
 * The handle a [HandleFactory] hands out for one started request; [DisposableHolder] keeps the
 * request's current step in it.
 */
interface DisposableSink
