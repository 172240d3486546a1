/*
 * An ORMLite table of stored passengers: names in two forms, document and birth details, a gender
 * code and several yes-or-no flags. All fields are private and nullable, and the class has no
 * logic of its own, so ORMLite reads and writes them directly.
 */
package com.cyvirel.app.models.persistent.passenger

import androidx.compose.runtime.internal.StabilityInferred
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@StabilityInferred(parameters = 0)
@DatabaseTable(tableName = "PassengerTable")
class PassengerTable {

    /**
     * The database assigns this key on insert, so it stays null on a new object until the row is
     * created.
     */
    @DatabaseField(columnName = "key_id", unique = true, generatedId = true)
    private var key_Id: Int? = null

    /**
     * The unique constraint makes a second insert with the same passenger_id fail at the database.
     * Updates must therefore target the existing row.
     */
    @DatabaseField(columnName = "passenger_id", unique = true)
    private var passengerId: String? = null

    @DatabaseField(columnName = "first_name_fa")
    private var firstNameFa: String? = null

    @DatabaseField(columnName = "last_name_fa")
    private var lastNameFa: String? = null

    @DatabaseField(columnName = "first_name_en")
    private var firstNameEn: String? = null

    @DatabaseField(columnName = "last_name_en")
    private var lastNameEn: String? = null

    @DatabaseField(columnName = "passport_number")
    private var passportNumber: String? = null

    /**
     * Dates are kept as free text, and nothing here checks their format.
     */
    @DatabaseField(columnName = "document_expiration_date")
    private var documentExpirationDate: String? = null

    @DatabaseField(columnName = "date_of_birth")
    private var dateOfBirth: String? = null

    @DatabaseField(columnName = "place_of_issue")
    private var placeOfIssue: String? = null

    /**
     * Gender is stored as a numeric code, and this class defines no meaning for its values.
     */
    @DatabaseField(columnName = "passenger_gender")
    private var passengerGender: Int? = null

    @DatabaseField(columnName = "national_id")
    private var nationalId: String? = null

    @DatabaseField(columnName = "is_inquired")
    private var isInquired: Boolean? = null

    @DatabaseField(columnName = "place_of_birth")
    private var placeOfBirth: String? = null

    @DatabaseField(columnName = "is_iranian")
    private var isIranian: Boolean? = null

    /**
     * A second birth-date column, separate from date_of_birth and also stored as text.
     */
    @DatabaseField(columnName = "georgian_date_of_birth")
    private var georgianDateOfBirth: String? = null

    companion object

}
