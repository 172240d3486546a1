/*
 * Writes authentication tokens and expiry settings to a SettingsStore with retries, and reads them
 * back with defaults. canHandle sends a passcode entity to validateCard or validateWallet, which
 * write every field through pollValue or pollFlag. If a token or expiry write fails, they call
 * close to reset both expiry entries. Each public override is @Synchronized on the instance, so a
 * validation and its reset run under one reentrant lock. The helper methods are public but
 * unsynchronized when called directly.
 */
package app.stream

import app.passcode.PasscodeInfo
import app.passcode.PasscodeInfoCopy
import app.passcode.PasscodeInfoWithSession
import di.module.SettingsStore

class AuthPreferences(private val preference: SettingsStore) : MediaSource {
    // Resets both expiry values to zero, trying up to three times.
    @Synchronized
    override fun close() {
        // Because `and` on Booleans does not short-circuit, both keys are passed to matchesLong on
        // every pass. After the third failure attempts is 3 and the loop breaks, having slept
        // about 300 ms in all.
        var attempts = 0
        while (
            !(preference.matchesLong("auth_ext", 0L) and
                preference.matchesLong("auth_lig_ext", 0L))
        ) {
            attempts++
            try {
                Thread.sleep(SLEEP_INTERVAL_MS)
            } catch (e: InterruptedException) {
                // Restoring the interrupt flag makes each later Thread.sleep throw at once, so any
                // remaining attempts run without pausing.
                Thread.currentThread().interrupt()
            }
            if (attempts >= THREE) break
        }
    }

    @Synchronized
    override fun getHeader(index: Int): String? = when (index) {
        0 -> getString("auth_act")
        1 -> getString("auth_emt")
        2 -> getString("auth_ent")
        3 -> getString("auth_rft")
        4 -> getString("auth_lig")
        else -> null
    }

    @Synchronized
    override fun getLength(): Long {
            val value = preference.getLong("auth_enrichment_interval")
            // A stored zero or negative interval counts as missing, so -5 yields 86400.
            return if (value == null || value <= 0L) DEFAULT_LENGTH_SECONDS else value
        }

    @Synchronized
    override fun timeout(): Long {
        // Unlike getLength, only a missing value falls back to 20, and zero or negative values are
        // returned as they are.
        return preference.getLong("auth_req_timeout") ?: DEFAULT_TIMEOUT_SECONDS
    }

    fun getString(key: String): String? {
        // When observeChanges() yields null, the key reads as absent.
        val changes = preference.observeChanges() ?: return null
        return changes.getString(key)
    }

    @Synchronized
    override fun canHandle(entity: PasscodeInfo): Boolean {
        return when (entity) {
            is PasscodeInfoCopy -> validateCard(entity)
            is PasscodeInfoWithSession -> validateWallet(entity)
            else -> false
        }
    }

    @Synchronized
    override fun getOffsetAt(index: Int): Long {
        // Index 4, the auth_lig header, pairs with auth_lig_ext, and every other index shares
        // auth_ext; a missing value reads as 0.
        return if (index == INT_4) {
            preference.getLong("auth_lig_ext") ?: 0L
        } else {
            preference.getLong("auth_ext") ?: 0L
        }
    }

    @Synchronized
    override fun offset(): Long {
        return preference.getLong("auth_ex_offset") ?: DEFAULT_OFFSET_SECONDS
    }

    // Stores a string value, trying up to three times.
    fun pollValue(key: String, value: String?): Boolean {
        // A null or empty value is refused without touching the store and reports failure.
        if (value.isNullOrEmpty()) return false
        var result = false
        var attempts = 0
        do {
            // A null from observeChanges() counts as a failed attempt, and a pause also follows
            // the third failure before false is returned.
            result = preference.observeChanges()?.getBoolean(key, value) ?: false
            if (result) {
                break
            }
            attempts++
            try {
                Thread.sleep(SLEEP_INTERVAL_MS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        } while (attempts < THREE)
        return result
    }

    // Stores a long value, trying up to three times.
    fun pollFlag(key: String, value: Long?): Boolean {
        // Only null is refused; zero and negative values are passed on.
        if (value == null) return false
        var result = false
        var attempts = 0
        do {
            result = preference.matchesLong(key, value)
            if (result) {
                break
            }
            attempts++
            try {
                Thread.sleep(SLEEP_INTERVAL_MS)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        } while (attempts < THREE)
        return result
    }

    fun validateCard(entity: PasscodeInfoCopy): Boolean {
        val ent = pollValue("auth_ent", entity.hint)
        val emt = pollValue("auth_emt", entity.code)
        val act = pollValue("auth_act", entity.token)
        val rft = pollValue("auth_rft", entity.name)
        val lig = pollValue("auth_lig", entity.title)
        if (!entity.message.isNullOrEmpty()) {
            pollValue("mo", entity.message)
        }
        // has_password is written once, without retries, and does not affect the result.
        preference.putBoolean2("has_password", entity.verified)
        val ext = pollFlag("auth_ext", entity.limitTimeInSec)
        val ligExt = pollFlag("auth_lig_ext", entity.retryTimeInSec)
        // These three settings are retried, but their outcomes are ignored.
        pollFlag("auth_ex_offset", entity.expiryTime)
        pollFlag("auth_req_timeout", entity.counter)
        pollFlag("auth_enrichment_interval", entity.attempts)

        // Only the tokens and expiry values decide the result; on failure the expiry values are reset.
        var result = (ent and emt) and (act and rft) and (lig and ligExt and ext)
        // Every write above has already run, so on failure the tokens stay written and only the
        // expiry values are reset.
        if (!result) {
            close()
        }
        return result
    }

    fun validateWallet(entity: PasscodeInfoWithSession): Boolean {
        // ap is written first, and the non-short-circuit `and` still runs validateCard if this
        // write fails.
        val ap = pollFlag("ap", entity.sessionId)
        val result = validateCard(PasscodeInfoCopy(entity)) and ap
        // When validateCard already failed, close runs a second time here.
        if (!result) {
            close()
        }
        return result
    }

    companion object {
        private const val THREE = 3
        private const val SLEEP_INTERVAL_MS: Long = 100L
        private const val INT_4 = 4

        private const val DEFAULT_TIMEOUT_SECONDS = 20L
        private const val DEFAULT_LENGTH_SECONDS = 86400L
        private const val DEFAULT_OFFSET_SECONDS = 300L
    }
}
