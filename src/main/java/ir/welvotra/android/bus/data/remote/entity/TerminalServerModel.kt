/*
 * Holds one terminal from the server reply, with Persian and English name, city and province, an
 * image link and a recent flag, filled by Gson from short JSON keys.
 */
package ir.welvotra.android.bus.data.remote.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ir.welvotra.android.core.json.GsonSerialization
import kotlinx.parcelize.Parcelize

@Parcelize
data class TerminalServerModel(
	@SerializedName("pid") val iata: String?,
	@SerializedName("naf") val nameFa: String?,
	@SerializedName("cif") val cityFa: String?,
	@SerializedName("prf") val provinceFa: String?,
	@SerializedName("nae") val nameEn: String?,
	@SerializedName("cie") val cityEn: String?,
	@SerializedName("pre") val provinceEn: String?,
	@SerializedName("des") val description: String?,
	@SerializedName("isRecent") val isRecent: Boolean,
	@SerializedName("imn") val imageUrl: String?
) : Parcelable, GsonSerialization {
	/**
	 * These getters pick the Persian field when isPersian is true and the English one otherwise,
	 * returning an empty string rather than null.
	 */
	fun getCity(isPersian: Boolean): String = if (isPersian) cityFa ?: "" else cityEn ?: ""
	fun getName(isPersian: Boolean): String = if (isPersian) nameFa ?: "" else nameEn ?: ""
	fun getProvince(isPersian: Boolean): String = if (isPersian) provinceFa ?: "" else provinceEn ?: ""
}
