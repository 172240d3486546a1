package ir.welvotra.android.core.security.lock

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.common.android.core.base.crypto.HashUtils
import com.andrognito.patternlockview.PatternLockView
import com.cyvirel.app.App
import com.dorlerio.aspardproject.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The pattern app lock of another version (started by intent, as from its settings): a drawn
 * pattern is checked against the stored pattern hash, wrong ones count down the attempts, and the
 * last one locks the pattern for the penalty time.
 */
@RunWith(RobolectricTestRunner::class)
class PatternAppLockTest {
    private val store get() = App.getComponent().getSettingsStore()

    @Before
    fun storePattern() {
        store.putString2("pref_key_pattern_hash", HashUtils.hash(ApplicationProvider.getApplicationContext(), "0, 1, 2, 5"))
    }

    private fun open(): AppLockActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AppLockActivity::class.java)
            .putExtra("arg_from_settings", true)
        return Robolectric.buildActivity(AppLockActivity::class.java, intent).setup().get()
            .also { ShadowLooper.idleMainLooper() }
    }

    private fun draw(screen: AppLockActivity, dots: List<Int>) {
        val view = screen.findViewById<PatternLockView>(R.id.pattern_lock_view)
        if (view.width == 0) view.layout(0, 0, 600, 600)
        val cellW = view.width / 3f
        val cellH = view.height / 3f
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, id: Int) {
            val event = MotionEvent.obtain(time, time, action, cellW * (id % 3 + 0.5f), cellH * (id / 3 + 0.5f), 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, dots.first())
        dots.drop(1).forEach { send(MotionEvent.ACTION_MOVE, it) }
        send(MotionEvent.ACTION_UP, dots.last())
        ShadowLooper.idleMainLooper()
    }

    private fun AppLockActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aWrongPatternIsRefusedAndTheStoredOneUnlocks() {
        val screen = open()
        assertEquals("Draw your pattern to unlock", screen.text(R.id.tv_title))

        draw(screen, listOf(0, 1, 2))
        assertFalse(screen.isFinishing)
        assertEquals("9 attempts left", screen.text(R.id.tv_remaining_attempts_count))
        assertEquals("Wrong pattern", ShadowToast.getTextOfLatestToast())

        draw(screen, listOf(0, 1, 2, 5))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theLastWrongTryLocksThePatternUntilThePenaltyEnds() {
        store.putInt2("pref_key_remaining_try_count", 1)
        val screen = open()
        draw(screen, listOf(3, 4, 5))
        val view = screen.findViewById<PatternLockView>(R.id.pattern_lock_view)
        assertFalse(view.isEnabled)
        assertTrue(screen.text(R.id.tv_title), screen.text(R.id.tv_title).startsWith("Too many wrong patterns"))

        // while locked the stored pattern is not heard
        draw(screen, listOf(0, 1, 2, 5))
        assertFalse(screen.isFinishing)

        // the first penalty is 30 s; then the pattern is open again with the full attempts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        assertTrue(view.isEnabled)
        assertEquals("Draw your pattern to unlock", screen.text(R.id.tv_title))
        draw(screen, listOf(0, 1, 2, 5))
        assertTrue(screen.isFinishing)
    }
}
