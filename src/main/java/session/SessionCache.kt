package session

/**
 * The older flight search form's session cache (injected into the form; the form reads nothing from
 * it).
 */
class SessionCache
