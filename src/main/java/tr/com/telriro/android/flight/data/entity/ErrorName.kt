package tr.com.telriro.android.flight.data.entity

/** The passenger form's fields a check can find wrong (ErrorMessage.type). */
enum class ErrorName {
    FirstName,
    SurName,
    BirthOfDate,
    Nationality,
    Gender,
    HESCODE,
    TurkishIDNumber,
    Mail,
    PhoneNumber,
    PassportNumber,
    PassportExpireDate,
    PassportImage
}
