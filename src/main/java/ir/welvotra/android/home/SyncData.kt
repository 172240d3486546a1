/*
 * Carries home-screen sync data that Gson fills from JSON: service categories, promotions,
 * category IDs and the titles and switch for recent transactions.
 */
package ir.welvotra.android.home

import com.google.gson.annotations.SerializedName
import com.cyvirel.app.internal.GsonSerialization

data class SyncData(
    @SerializedName("categories")
    var categories: ArrayList<ServiceCategory>? = null,

    @SerializedName("header")
    var headerCategoryID: Int = 0,

    @SerializedName("footer")
    var promotionList: ArrayList<Promotion>? = null,

    @SerializedName("featuredCategory")
    var featuredCategory: Int = 0,

    @SerializedName("favoriteCategory")
    var favoriteCategory: ArrayList<Int>? = null,

    @SerializedName("allServices")
    var allServices: ArrayList<Int>?= null,

    @SerializedName("rtcnmf")
    var recentTransactionTitlePersian: String? = null,

    @SerializedName("rtcnme")
    var recentTransactionTitleEnglish: String? = null,

    @SerializedName("rtcen")
    var enableRecentTransaction: Boolean= true

) : GsonSerialization
