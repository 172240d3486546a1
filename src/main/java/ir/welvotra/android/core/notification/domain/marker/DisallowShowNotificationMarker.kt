/*
 * Declares a marker annotation for classes. Runtime retention lets it be found by reflection, and
 * @Keep keeps it through shrinking.
 */
package ir.welvotra.android.core.notification.domain.marker

import androidx.annotation.Keep
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented

@Keep
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
public annotation class DisallowShowNotificationMarker
