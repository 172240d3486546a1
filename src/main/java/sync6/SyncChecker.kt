/*
 * Accepts only the PasswordRules service and treats a rules string as valid when it parses to a
 * non-null value.
 */
package sync6

import app.items.ItemStore
import app.service.Service2
import password.auth.parsePasswordRules

class SyncChecker : ItemStore {
    /**
     * Null input or any parse exception yields false.
     */
    override suspend fun updateItem(zendeVik: Service2?, passwordRules: String?): Boolean = try {
        passwordRules?.parsePasswordRules() != null
    } catch (e: Exception) {
        false
    }

    override fun isValid(zendeVik: Service2): Boolean {
        return zendeVik == Service2.PasswordRules
    }
}
