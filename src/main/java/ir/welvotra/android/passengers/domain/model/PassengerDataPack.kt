package ir.welvotra.android.passengers.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class PassengerDataPack(
    var moveDate: Date? = null,
    var businessType: BusinessType = BusinessType.Flight,
    var messageModel: MessageModel? = null,
    var adultCount: Int = 1,
    var childCount: Int = 0,
    var infantCount: Int = 0,
    var isInquiryEnable: Boolean = true,

    var tripJsonData: String = "",
    var busSeatCount: Int = 1,
    /** Whether the passengers' genders must suit the picked bus seats. */
    var shouldCheckGenderType: Boolean = true,
    /** The passenger list page's description of the trip (shown over the list). */
    var description: String = ""
) : Parcelable
