/*
 * Maps a merchant company id string to a drawable resource id.
 */
package com.cyvirel.app.models.persistent.frequentlyinput

import com.dorlerio.aspardproject.app.R

class MerchantCompanyMapper {

    companion object {
        /**
         * Only "0" and "1" have their own drawables; every other id falls back to the rounded
         * white box background.
         */
        fun getDrawableIdFromMerchantCompanyId(id: String): Int {
            return when (id) {
                "0" -> R.drawable.ap_logo_with_shadow
                "1" -> R.drawable.ic_phonepay
                else -> R.drawable.rounded_white_box_bg
            }
        }

    }
}
