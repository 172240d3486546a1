/*
 * Saves byte arrays in SharedPreferences as Base64 strings under their alias. It still reads
 * legacy entries, which are hex strings kept under the hex-encoded alias. When read finds only the
 * legacy entry, it rewrites the value in Base64 under the alias and then removes the legacy key.
 * store and delete also clear the hex-encoded key, and exists reports either form. All four
 * methods are synchronized on the instance.
 */
package app.security.keystore

import android.content.SharedPreferences
import android.util.Base64
import app.util2.decodeBase64
import app.util2.encodeBase64
import app.util2.hexToBytes
import app.util2.toHexString

class SharedPreferencesKeyStore(private val sharedPreferences: SharedPreferences) : SecureStorage {

    @Synchronized override fun read(alias: String): ByteArray? {
        if (sharedPreferences.contains(alias)) {
            val store = sharedPreferences.getString(alias, null)
            return store?.decodeBase64()
        } else {
            // Fall back to the legacy entry stored under the hex-encoded alias.
            val hexAlias = alias.toHexString()
            if (sharedPreferences.contains(hexAlias)) {
                val hexStore = sharedPreferences.getString(hexAlias, null)
                val bytes: ByteArray? = hexStore?.hexToBytes()
                // We have already read it! so save it for further uses.
                if (bytes != null) {
                    val encoded = bytes.encodeBase64()
                    val edit = sharedPreferences.edit()
                    // Save the key.
                    if (edit.putString(alias, encoded).commit()) {
                        // We have successfully save the key to the new place!
                        // So delete the old version.
                        edit.remove(hexAlias).commit()
                    }

                }
                // The decoded bytes are returned even if the migration commit failed. In that case
                // the next read repeats the migration.
                return bytes
            }
        }
        return null
    }

    @Synchronized override fun store(alias: String, key: ByteArray): Boolean {
        val hexAlias = alias.toHexString()
        val base64 = Base64.encodeToString(key, Base64.NO_WRAP)
        val edit = sharedPreferences.edit()
        // The legacy key is removed only after the new entry is committed. A failed write
        // therefore leaves the old value readable and returns false.
        return if (edit.putString(alias, base64).commit()) {
            edit.remove(hexAlias).commit()
            true
        } else
            false
    }

    @Synchronized override fun exists(alias: String): Boolean {
        val hexAlias = alias.toHexString()
        return sharedPreferences.contains(alias) || sharedPreferences.contains(hexAlias)
    }

    @Synchronized override fun delete(alias: String): Boolean {
        val hexAlias = alias.toHexString()
        val edit = sharedPreferences.edit()
        edit.remove(alias)
        edit.remove(hexAlias)
        return edit.commit()
    }

}
