/*
 * Names the passenger fields an ErrorMessage can point at: FA and EN names, national ID, birth,
 * issue, nationality, gender and passport details.
 */
package ir.welvotra.android.passengers.domain.model

enum class ErrorName {
    FirstNameFA,
    LastNameFA,
    FirstNameEN,
    LastNameEN,
    NationalID,
    BirthOfDate,
    PlaceOfBirth,
    PlaceOfIssue,
    Nationality,
    Gender,
    PassportNumber,
    PassportExpireDate,
    GreBirthDate
}
