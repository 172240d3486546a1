package ir.welvotra.android.home

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older home's dialogs hand the user's choice to the screen that opened them: the rating
 * dialog the face chosen before submitting, the payment-way sheet card or wallet (wallet only when
 * it is enabled), the remove-recent sheet the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class OlderHomeDialogsTest {

    class Host : FragmentActivity(), RatingDialog.RatingListener,
        PaymentTypeSelectBottomSheetDialog.PaymentTypeListener,
        RemoveRecentServiceBottomSheetDialog.OnRemoveRecentServiceListener {
        var rating: RatingDialog.RatingDialogResult? = null
        var paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType? = null
        var removeConfirmed = false

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onRatingSelected(result: RatingDialog.RatingDialogResult) {
            rating = result
        }

        override fun onPaymentTypeSelected(paymentType: PaymentTypeSelectBottomSheetDialog.PaymentType) {
            this.paymentType = paymentType
        }

        override fun onRemoveConfirmed() {
            removeConfirmed = true
        }
    }

    private fun host() = Robolectric.buildActivity(Host::class.java).setup().get()

    @Test
    fun ratingDialogSubmitsTheChosenFace() {
        val host = host()
        val dialog = RatingDialog()
        dialog.show(host.supportFragmentManager, "rating")
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        view.findViewById<View>(R.id.img_rating_good).performClick()
        view.findViewById<View>(R.id.btn_submit_rating_dialog).performClick()
        assertEquals(RatingDialog.RatingDialogResult.GOOD, host.rating)
    }

    @Test
    fun paymentTypeSheetOffersTheWalletOnlyWhenEnabled() {
        val host = host()
        val closed = PaymentTypeSelectBottomSheetDialog()
        closed.show(host.supportFragmentManager, "pay1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, closed.requireView().findViewById<View>(R.id.btn_pay_by_wallet).visibility)
        closed.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()

        val open = PaymentTypeSelectBottomSheetDialog()
        open.arguments = Bundle().apply { putBoolean("enable_wallet", true) }
        open.show(host.supportFragmentManager, "pay2")
        shadowOf(Looper.getMainLooper()).idle()
        open.requireView().findViewById<View>(R.id.btn_pay_by_wallet).performClick()
        assertEquals(PaymentTypeSelectBottomSheetDialog.PaymentType.WALLET, host.paymentType)
    }

    @Test
    fun removeRecentSheetReportsTheConfirmation() {
        val host = host()
        val sheet = RemoveRecentServiceBottomSheetDialog()
        sheet.show(host.supportFragmentManager, "remove")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(R.id.removeRecentServiceConfirm).performClick()
        assertTrue(host.removeConfirmed)
    }
}
