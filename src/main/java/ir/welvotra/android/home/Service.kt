/*
 * One service entry: its id, optional names and badges in two languages, icon URL and version,
 * opCode and extra data. Being Serializable lets it travel inside a Bundle.
 */
package ir.welvotra.android.home

import com.cyvirel.app.internal.GsonSerialization

import java.io.Serializable

data class Service(
        val id : Int,
        val namePersian : String?,
        val nameEnglish : String?,
        val iconURL : String,
        val iconVersion : String,
        val opCode : Int,
        val badgePersian : String?,
        val badgeEnglish : String?,
        val extraData : String?
) : GsonSerialization, Serializable
