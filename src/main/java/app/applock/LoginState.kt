/*
 * Models the result of a login as one of two closed states, success or error, each compared by
 * value rather than by identity. Success keeps its last login details and expiry flag private, so
 * other code can only compare or print it. Error exposes its exception, which may be null.
 */
package app.applock

import app.core2.AppException
import ir.welvotra.android.core.applock.entity.LastLoginDetails

sealed class LoginState {

    internal class SuccessState(
        private val lastLogin: LastLoginDetails?,
        private val expired: Boolean
    ) : LoginState() {

        override fun toString(): String {
            return "Success(lastLogin=$lastLogin, expired=$expired)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuccessState) return false

            if (lastLogin != other.lastLogin) return false
            if (expired != other.expired) return false

            return true
        }

        override fun hashCode(): Int {
            // A null lastLogin counts as 0, so two detail-less states with the same flag still
            // hash alike, matching equals.
            var result = lastLogin?.hashCode() ?: 0
            result = 31 * result + expired.hashCode()
            return result
        }
    }

    internal class ErrorState(
        val exception: AppException?
    ) : LoginState() {

        override fun toString(): String {
            return "Error(exception=$exception)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ErrorState) return false

            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            return exception?.hashCode() ?: 0
        }
    }
}
