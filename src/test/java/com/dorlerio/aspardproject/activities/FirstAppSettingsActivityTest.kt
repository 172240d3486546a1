package com.dorlerio.aspardproject.activities

import android.preference.PreferenceManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.dorlerio.aspardproject.app.R
import com.dorlerio.aspardproject.data.AppSettings
import com.dorlerio.aspardproject.database.AppInitializer
import com.dorlerio.aspardproject.dialogs.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The first app's settings: the language chosen is kept, and after asking, the kept cards (with the
 * numbers charged) and the kept transactions are deleted.
 */
@RunWith(RobolectricTestRunner::class)
class FirstAppSettingsActivityTest {

    private fun confirmBox(): MessageDialog = ShadowDialog.getLatestDialog() as MessageDialog

    @Test
    fun keepsTheLanguageAndDeletesCardsAndTransactionsWhenAsked() {
        AppSettings.addToHistory(AppSettings.CARD_NUMBER_TYPE, "6037991234567890")
        AppSettings.addToHistory(AppSettings.contactSuggestions, "09121112233")
        AppInitializer.TransactionStore.add("Charge", "Mobile 09121112233 is charged", 20000, 1L)
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        val farsi = screen.findViewById<CheckBox>(R.id.farsi_option)
        val english = screen.findViewById<CheckBox>(R.id.en_option)
        assertTrue(farsi.isChecked)
        screen.findViewById<TextView>(R.id.language_settings_label).performClick()
        assertTrue(english.isChecked)
        assertFalse(farsi.isChecked)
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(screen).getString(AppSettings.LANGUAGE_KEY, null))
        assertEquals(screen.getString(R.string.restart_to_apply_lang_fa), ShadowToast.getTextOfLatestToast())

        // Cancelling keeps the cards; confirming deletes them and the numbers charged.
        screen.findViewById<TextView>(R.id.clean_cards_label).performClick()
        assertEquals(screen.getString(R.string.delete_cards_confirm_message_fa), confirmBox().message)
        confirmBox().findViewById<Button>(R.id.message_button).performClick()
        assertEquals(listOf("6037991234567890"), AppSettings.getHistory(AppSettings.CARD_NUMBER_TYPE))
        screen.findViewById<TextView>(R.id.clean_cards_label).performClick()
        confirmBox().findViewById<Button>(R.id.message_second_button).performClick()
        assertFalse(confirmBox().isShowing)
        assertTrue(AppSettings.getHistory(AppSettings.CARD_NUMBER_TYPE).isEmpty())
        assertTrue(AppSettings.getHistory(AppSettings.contactSuggestions).isEmpty())
        assertEquals(screen.getString(R.string.cards_deleted_message_fa), ShadowToast.getTextOfLatestToast())

        screen.findViewById<TextView>(R.id.clean_transactions_settings_label).performClick()
        assertEquals(screen.getString(R.string.delete_transactions_confirm_message_fa), confirmBox().message)
        confirmBox().findViewById<Button>(R.id.message_second_button).performClick()
        assertTrue(AppInitializer.TransactionStore.getAll().isEmpty())
        assertEquals(screen.getString(R.string.transactions_deleted_message_fa), ShadowToast.getTextOfLatestToast())

        // Back opens the main screen.
        screen.onBackPressed()
        assertEquals(MainActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
