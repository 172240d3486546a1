package app.inappmessage.ui

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.dialog2.BannerDialogFragment
import app.resources14.ResourceIds
import com.cyvirel.app.activities.internet.PurchaseInternetActivity
import ir.welvotra.android.core.notification.domain.model.PushNotification
import ir.welvotra.android.registration.runMainTasksUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.BaseSupportActivity

/**
 * A push reaching a built screen (any BaseSupportActivity, here the internet-package screen): the
 * screen's push handler asks the app's message dispatcher what the push's message is; an in-app
 * message (typ 100 text, 101 image, 102 text with image) goes to the in-app message launcher, which
 * shows its dialog; a push with no message shows the notification popup on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class InAppMessageLauncherTest {

    private fun host(): BaseSupportActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PurchaseInternetActivity::class.java)
        return Robolectric.buildActivity(PurchaseInternetActivity::class.java, intent).setup().get()
    }

    private fun push(host: BaseSupportActivity, message: String?) =
        host.onPushNotification(host, PushNotification(7L, "p7", "fcm", "Offer", "A new offer", 0L, message, null, null, false), false)

    private fun shown(host: BaseSupportActivity, type: Class<*>) =
        runMainTasksUntil { host.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }

    @Test
    fun aTextMessageShowsTheTextDialog() {
        val host = host()
        push(host, """{"typ":100,"data":{"ti":"Hello","bd":"Read me","bt":"Open","cta":"app://bills"}}""")
        shown(host, app.dialog2.InAppTextDialogFragment::class.java)
    }

    @Test
    fun anImageMessageShowsTheBanner() {
        val host = host()
        push(host, """{"typ":101,"data":{"img":"https://example.test/b.png","bt":"Open","cta":"app://bills"}}""")
        shown(host, BannerDialogFragment::class.java)
    }

    @Test
    fun aTextWithImageMessageShowsTheImageDialog() {
        val host = host()
        push(host, """{"typ":102,"data":{"ti":"Hello","bd":"Read me","img":"https://example.test/b.png","bt":"Open","cta":"app://bills"}}""")
        shown(host, app.dialog2.InAppImageDialogFragment::class.java)
    }

    @Test
    fun aPushWithNoMessageShowsThePopup() {
        val host = host()
        push(host, null)
        val content = host.findViewById<ViewGroup>(android.R.id.content)
        runMainTasksUntil { content.findViewWithTag<android.view.View>("Notification-Popup-Window") != null }
        val popup = content.findViewWithTag<android.view.View>("Notification-Popup-Window")
        assertEquals("Offer", popup.findViewById<TextView>(ResourceIds.popupTitle).text.toString())
    }
}
