/*
 * Flat profile model of display text, KYC level, deeplinks and subscription fields; level and
 * maxLevel are non-null Ints, unlike the nullable KYC counts in ProfileResponse.
 */
package ir.welvotra.android.core.profile.entity

import ir.welvotra.android.core.json.GsonSerialization

data class ProfileEntity(
    val title: String?,
    val subTitle: String?,
    val avatar: String?,
    val levelDesc: String?,
    val level: Int,
    val maxLevel: Int,
    val buttonText: String?,
    val deeplinkProfile: String?,
    val deeplinkButton: String?,
    val subscriptionCaption: String?,
    val subscriptionStatus: String?,
    val subscriptionDeeplink: String?,
    val subscriptionLogo: String?
) : GsonSerialization
