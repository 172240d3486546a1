/*
 * Maps an account profile from JSON through Gson, binding each property to its SerializedName key.
 */
package ir.welvotra.android.albedor.data.entities

import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization

/**
 * Keys must match exactly, including the capitalised FirstNameEn and snake-cased postal_code;
 * English names, postal code, mobile, father name and gender are typed nullable.
 */
data class Profile(
    @SerializedName("accountId") var id: String,
    @SerializedName("birthdate") var birthdate: String,
    @SerializedName("birthdatePersian") var birthdatePersian: String,
    @SerializedName("firstName") var firstName: String,
    @SerializedName("FirstNameEn") var firstNameEn: String?,
    @SerializedName("lastName") var lastName: String,
    @SerializedName("lastNameEn") var lastNameEn: String?,
    @SerializedName("nationalCode") var nationalCode: String,
    @SerializedName("birthCertificateNumber") var birthCertificateNumber: String,
    @SerializedName("postal_code") var postalCode: String?,
    @SerializedName("mobileNo") var mobileNo: String?,
    @SerializedName("fatherName") var fatherName: String?,
    @SerializedName("gender") var gender: Int?
) : GsonSerialization
