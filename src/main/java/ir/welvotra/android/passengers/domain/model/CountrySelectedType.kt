/*
 * Tells which country field a country pick fills: birth country or passport issue.
 */
package ir.welvotra.android.passengers.domain.model

enum class CountrySelectedType {
    CountryOfBirth,
    PassportIssue
}
