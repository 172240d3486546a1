/*
 * Represents a result's state: success carrying data, error with optional message, loading, or
 * unset.
 */
package com.melvomex.eid.common

sealed class Resource<out T : Any> {
    data class Success<out T : Any>(val data: T) : Resource<T>()
    data class Error(val message: String?) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    object UnState : Resource<Nothing>()
}
