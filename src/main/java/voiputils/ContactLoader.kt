package voiputils

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract

/**
 * The device's contacts with their phone numbers, for the call history's names and pictures.
 */
object ContactLoader {

    /** A contact: its name, its picture and every number it holds. */
    data class DeviceContact(val name: String?, val photo: Uri?, val numbers: List<String>)

    /** One entry a contact, numbers gathered; empty when the contacts can't be read. */
    fun loadGroups(context: Context): List<DeviceContact> {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
        )
        val contacts = LinkedHashMap<Long, DeviceContact>()
        try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val number = cursor.getString(3) ?: continue
                    val known = contacts[id]
                    contacts[id] = known?.copy(numbers = known.numbers + number)
                        ?: DeviceContact(cursor.getString(1), cursor.getString(2)?.let { Uri.parse(it) }, listOf(number))
                }
            }
        } catch (e: SecurityException) {
            return emptyList()
        }
        return contacts.values.toList()
    }
}
