package ir.welvotra.android.core.doctor.network

import androidx.annotation.Keep

/**
 * Marks a request function that is sent without authentication.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@Keep
annotation class WithoutAuthentication
