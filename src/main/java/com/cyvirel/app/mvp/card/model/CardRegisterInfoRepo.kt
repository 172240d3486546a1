/*
 * Stores a JSON map from register ids to Shaparak register ids, and reads a JSON list of hub bins,
 * as strings in a SettingsStore fetched lazily from the service locator. Map operations parse the
 * stored string, change it and write the whole map back as JSON. All state lives in the companion.
 */
package com.cyvirel.app.mvp.card.model

import app.di.PaymentApplication
import app.ralrivan.CardItemProvider
import com.google.gson.reflect.TypeToken
import ir.welvotra.android.core.json.Json
import app.logging.AppLogger
import app.locator.ServiceLocator
import di.module.SettingsStore

abstract class CardRegisterInfoRepo {
    companion object {
        private const val PREF_CARD_SHAPARAK_REGISTER_INFO = "prefCardShaparakRegisterInfo"
        private const val PREF_CARD_SHAPARAK_HUBBINS = "prefShaparakHubBins"

        /**
         * Evaluated once, on the first read of preferences; later reads reuse the SettingsStore it
         * returned.
         */
        private val preferencesLazy = lazy {
            val instance = PaymentApplication.getInstance()
            val cardItemProvider = ServiceLocator.get(instance, CardItemProvider::class.java)
            cardItemProvider.getItemState()
        }

        val preferences: SettingsStore get() = preferencesLazy.value

        /**
         * Adds or replaces the entry for registerId, starting from an empty map when nothing is
         * stored yet; returns false if parsing or saving throws.
         */
        fun mapTransactionIds(registerId: String, shaparakRegisterId: String): Boolean {
            try {
                val map = preferences.getString(PREF_CARD_SHAPARAK_REGISTER_INFO)
                    ?.let {
                        Json.parseMap(it)!!
                    } ?: mutableMapOf<Any?, Any?>()

                map[registerId] = shaparakRegisterId
                preferences.putString(
                    PREF_CARD_SHAPARAK_REGISTER_INFO,
                    Json.mapToJson(map)
                )
                return true
            } catch (ex: Exception) {
                return false
            }
        }

        /**
         * Drops registerId from the stored map and writes it back; a missing string is a no-op and
         * failures are only logged.
         */
        fun removeTransaction(registerId: String) {
            try {
                val shaparakRegisterIdInfo = preferences.getString(PREF_CARD_SHAPARAK_REGISTER_INFO)
                if (shaparakRegisterIdInfo != null) {
                    val jsonObject = Json.parseMap(shaparakRegisterIdInfo)
                    jsonObject.remove(registerId)
                    preferences.putString(
                        PREF_CARD_SHAPARAK_REGISTER_INFO,
                        Json.mapToJson(jsonObject)
                    )
                }
            } catch (ex: Exception) {
                AppLogger.logException(ex)
            }
        }

        /**
         * Returns the Shaparak id for registerId as text, or null when nothing is stored, the key
         * is absent or anything throws.
         */
        fun getShaparakTranId(registerId: String): String? {
            var shaparakRegisterId: String? = null
            try {
                preferences.getString(PREF_CARD_SHAPARAK_REGISTER_INFO)
                    ?.let {
                        val map = Json.parseMap(it)
                        shaparakRegisterId = map[registerId]?.toString()
                        preferences.putString(PREF_CARD_SHAPARAK_REGISTER_INFO, Json.mapToJson(map))
                    }
            } catch (ex: Exception) {
            }
            return shaparakRegisterId
        }

        fun getCardTransferHubBinList(): List<String>? {
            // TypeToken keeps the List<String> type for parsing; the cast does not check element
            // types at runtime.
            val type = object : TypeToken<List<String>>() {}.type
            @Suppress("UNCHECKED_CAST")
            return Json.fromJsonType(
                preferences.getString(PREF_CARD_SHAPARAK_HUBBINS),
                type
            ) as List<String>?
        }
    }
}
