/*
 * Declares four constant request modes, and the enum carries no data or behaviour of its own.
 */
package ir.welvotra.android.core.sync.domain.model

enum class RequestMode {
    FORCE_CACHE,
    FORCE_WEBSERVICE,
    EXCLUDE_DIRTY,
    DEFAULT
}
