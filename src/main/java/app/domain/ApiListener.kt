package app.domain

/**
 * A listener that an ApiListenerSet (a MessageFilter) takes in once.
 */
interface ApiListener
