package ir.welvotra.android.core.otp

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** The onboarding pages fade as they slide out. */
class PageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}
