package ir.welvotra.android.core.legacy.network

/**
 * Marks a legacy response that carries the server data ("sd") the next request of the same flow
 * sends back.
 */
interface ServerDataResponse
