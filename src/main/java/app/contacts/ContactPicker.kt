/*
 * Lets a fragment or activity pick a phone contact through the system picker and get back its
 * display name with a normalized number. One of the register methods must run first to create the
 * result launcher, and launchPicker then opens the picker. On RESULT_OK the callback reads the
 * first row at the returned URI, stores the pair in state and passes non-null pairs to the
 * listener. Cancelled picks change nothing, and read failures are logged and treated as no
 * contact.
 */
package app.contacts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.lifecycle3.OneShotEvent
import app.logging.AppLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * مسئولیت: انتخاب مخاطب از طریق Intent.ACTION_PICK
 * این کلاس فقط مدیریت فلو انتخاب و برگرداندن “نام” و “شماره” را انجام می‌دهد
 */
class ContactPicker {

    // حالت نهایی پس از انتخاب مخاطب
    private val mutableState = MutableStateFlow<OneShotEvent<Pair<String, String>?>>(OneShotEvent(null))
    /**
     * It starts as an event holding null, so collectors receive that value before any pick.
     */
    val state: StateFlow<OneShotEvent<Pair<String, String>?>> = mutableState.asStateFlow()

    // شنونده انتخاب مخاطب
    var listener: Listener? = null

    // لانچر
    private var launcher: ActivityResultLauncher<Intent>? = null

    interface Listener {
        /**
         * وقتی مخاطب انتخاب شد
         * @param name نام و نام خانوادگی
         * @param normalizedPhone شماره نرمالایز شده
         */
        fun onContactPicked(name: String, normalizedPhone: String)
    }

    /**
     * Calling either register method again replaces the launcher, so only the latest registration
     * receives results.
     */
    fun registerForFragment(fragment: Fragment) {
        launcher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onFragmentResult(fragment, result)
        }
    }

    fun registerForActivity(activity: FragmentActivity) {
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onActivityResult(activity, result)
        }
    }

    fun launchPicker() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI).apply {
            putExtra("android.provider.extra.ADDRESS_BOOK_INDEX", true)
            putExtra("android.provider.extra.INCLUDE_PROFILE", true)
            type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        }
        // If neither register method has run, the launcher is null and nothing happens.
        launcher?.launch(intent)
    }

    private fun onFragmentResult(fragment: Fragment, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val ctx = fragment.requireContext()
            val picked = extractContact(ctx, data)
            // State is replaced even when picked is null, so a failed read publishes an event with
            // no contact, while the listener is skipped.
            mutableState.value = OneShotEvent(picked)
            picked?.let { listener?.onContactPicked(it.first, it.second) }
        }
    }

    private fun onActivityResult(activity: FragmentActivity, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // This mirrors onFragmentResult, but the activity itself supplies the context.
            val picked = extractContact(activity, result.data)
            mutableState.value = OneShotEvent(picked)
            if (picked != null) {
                listener?.onContactPicked(picked.first, picked.second)
            }
        }
    }

    fun extractContact(ctx: Context, data: Intent?): Pair<String, String>? {
        return try {
            // A missing result intent, a missing URI, a null cursor or an empty cursor all yield
            // null, and use closes the cursor on every path.
            data?.data?.let { uri ->
                ctx.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        // getColumnIndex returns -1 when a column is absent, and getString then
                        // throws, so the catch below returns null.
                        val nameIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                        val phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        
                        val name = cursor.getString(nameIdx)
                        val phone = cursor.getString(phoneIdx)
                        val normalized = normalizePhone(phone)
                        
                        Pair(name, normalized)
                    } else null
                }
            }
        } catch (e: Exception) {
            // Any exception from the query or the row read is logged and turned into null rather
            // than reaching the caller.
            AppLogger.logException(e)
            null
        }
    }

    // حذف فاصله و خط تیره و تبدیل پیش‌شماره بین‌المللی ایران به صفر
    fun normalizePhone(phone: String): String {
        // Spaces and dashes go first so the prefixes match, e.g. "+98 912-345 6789" becomes
        // "09123456789". The international prefix is replaced only at the start.
        return phone
            .replace(" ", "")
            .replace("-", "")
            .replaceFirst(Regex("^(\\+98|0098)"), "0")
    }
}
