/*
 * Gson model holding a national code and a birth date, where the birth date is converted to the
 * Persian calendar and stored as eight digits.
 */
package ir.welvotra.android.passengers.domain.model

import calendar.CalendarConverter
import calendar.PersianDate
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import java.util.Date
import java.util.Locale

data class UserNameValidator(
    @SerializedName("nc")
    private var nationalCode: String? = null,
    @SerializedName("bd")
    private var birthDate: String? = null
) : GsonSerialization {

    /**
     * Fills a fresh instance and leaves this one unchanged; Locale.US keeps the digits ASCII on
     * any device, so year 1370, month 5, day 3 becomes 13700503.
     */
    fun createFromNationalCode(nationalCode: String, birthDate: Date?): UserNameValidator {
        val validator = UserNameValidator()
        validator.nationalCode = nationalCode
        val persianDate: PersianDate = CalendarConverter.getInstance().toPersianDate(birthDate)
        // Birth date is sent as yyyyMMdd in the converted calendar
        val resultBirthDate = String.format(
            Locale.US,
            "%04d%02d%02d",
            persianDate.year,
            persianDate.month,
            persianDate.day
        )
        validator.birthDate = resultBirthDate
        return validator
    }
}
