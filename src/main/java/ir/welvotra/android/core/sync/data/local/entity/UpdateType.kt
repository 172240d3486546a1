/*
 * Update policies, each with an integer id for storage and a one-letter code; both lookups scan
 * entries in order and fall back to ON_DEMAND.
 */
package ir.welvotra.android.core.sync.data.local.entity

import kotlin.jvm.JvmStatic

enum class UpdateType(val typeId: Int, val typeString: String) {
    PRE_UPDATE(1, "p"), ON_DEMAND(2, "o");

    companion object {
        /**
         * Matches by typeId: 1 gives PRE_UPDATE, 2 gives ON_DEMAND, and null or any other number,
         * such as 7, gives ON_DEMAND.
         */
        @JvmStatic
        fun getInstance(integer: Int?): UpdateType {
            return when {
                integer != null -> {
                    for (type in entries) {
                        if (type.typeId == integer) {
                            return type
                        }
                    }
                    ON_DEMAND
                }
                else -> ON_DEMAND
            }
        }

        /**
         * Matches typeString exactly: "p" gives PRE_UPDATE, while null, "P" or any other string
         * gives ON_DEMAND.
         */
        @JvmStatic
        fun getInstance(s: String?): UpdateType {
            return when {
                s != null -> {
                    for (type in entries) {
                        if (type.typeString == s) {
                            return type
                        }
                    }
                    ON_DEMAND
                }
                else -> ON_DEMAND
            }
        }
    }
}
