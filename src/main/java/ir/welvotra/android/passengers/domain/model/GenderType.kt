/*
 * Maps each gender to an integer code: Male is 1 and Female is 0.
 */
package ir.welvotra.android.passengers.domain.model

enum class GenderType(val value: Int) {
    Male(1),
    Female(0)
}
