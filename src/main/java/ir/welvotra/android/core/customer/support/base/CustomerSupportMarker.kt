/*
 * Class annotation with one string, retained at runtime and kept from shrinking.
 */
package ir.welvotra.android.core.customer.support.base

import androidx.annotation.Keep

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Keep
annotation class CustomerSupportMarker(val value: String)
