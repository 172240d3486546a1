/*
 * Domain-side pairing of a named A/B test with its group.
 */
package ir.welvotra.android.core.abtest.domain.model

import androidx.annotation.Keep

@Keep
data class ABTestModel(
    val name: TestName,
    val group: Long
)
