/*
 * Activity extension helpers for transition animations chosen by API level, starting or finishing
 * activities followed by the matching transition, physical screen size, hiding the keyboard,
 * guarded navigation and status-bar coloring. The launch helpers apply the push-right animations
 * and finishWithResult applies the push-left ones. Each of them sets the animation after
 * startActivity or finish.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.navigation.findNavController
import app.lifecycle.logException
import com.dorlerio.aspardproject.app.R.anim as AnimRes
import com.dorlerio.aspardproject.app.R.attr as AttrIds
import ir.welvotra.android.core.i18n.LocalizedActivity

/**
 * On API 34 and above the animations are registered for close transitions; older versions use
 * overridePendingTransition. A null argument falls back to the push_left resource for that side,
 * so either side can be overridden on its own.
 */
fun Activity.overridePushLeftTransition(enterAnim: Int? = null, exitAnim: Int? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_CLOSE,
            enterAnim ?: AnimRes.push_left_in,
            exitAnim ?: AnimRes.push_left_out,
        )
    } else
        overridePendingTransition(
            enterAnim ?: AnimRes.push_left_in,
            exitAnim ?: AnimRes.push_left_out
        )
}

/**
 * Mirror of overridePushLeftTransition for open transitions, with the push_right resources as
 * fallbacks.
 */
fun Activity.overridePushRightTransition(enterAnim: Int? = null, exitAnim: Int? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
            Activity.OVERRIDE_TRANSITION_OPEN,
            enterAnim ?: AnimRes.push_right_in,
            exitAnim ?: AnimRes.push_right_out
        )
    } else
        overridePendingTransition(
            enterAnim ?: AnimRes.push_right_in,
            exitAnim ?: AnimRes.push_right_out
        )
}

fun Activity.finishWithResult(enterAnim: Int, exitAnim: Int, resultCode: Int? = null) {
    // setResult runs before finish so the code is set when the activity closes; a null code leaves
    // any earlier result untouched.
    resultCode?.let { setResult(it) }
    finish()
    overridePushLeftTransition(enterAnim, exitAnim)
}

/**
 * Width and height are divided by the horizontal and vertical DPI separately. For example, 1080 px
 * at an xdpi of 420 gives about 2.57 inches. The pair is (width, height), not a diagonal.
 */
fun Activity.getScreenSizeInches(): Pair<Double, Double> {
    val (widthPixels, heightPixels) = windowManager.getScreenSize()
    val screenWidth = widthPixels / resources.displayMetrics.xdpi
    val screenHeight = heightPixels / resources.displayMetrics.ydpi
    return Pair(screenWidth.toDouble(), screenHeight.toDouble())
}

/**
 * Does nothing when the activity, the input method service or the decor view's window token is
 * missing; any exception is logged instead of thrown.
 */
fun hideKeyboard(activity: Activity?) {
    try {
        val imm: InputMethodManager? =
            activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager

        val windowToken = activity?.window?.decorView?.windowToken
        if (imm != null && windowToken != null)
            imm.hideSoftInputFromWindow(windowToken, 0)
    } catch (e: Exception) {
        e.logException()
    }
}

fun Activity.startActivityWithTransition(
    intent: Intent,
    shouldFinish: Boolean,
    enterAnim: Int,
    exitAnim: Int
) {
    // The activity finishes only after the next one has been started, and the push-right override
    // follows both calls so it applies to that transition.
    startActivity(intent)
    if (shouldFinish)
        finish()

    overridePushRightTransition(enterAnim, exitAnim)
}

fun Activity.startActivityWithOptions(
    intent: Intent,
    shouldFinish: Boolean = false,
    overridePushRight: Boolean = true
) {
    startActivity(intent)
    if (shouldFinish)
        finish()

    // Passing false leaves the transition unoverridden.
    if (overridePushRight)
        overridePushRightTransition()
}

fun Activity.navigateToDestination(resId: Int, destinationId: Int, args: Bundle?) {
    try {
        val navController = this.findNavController(resId)
        // Navigation is skipped when the controller is already at the destination, so repeated
        // calls push no duplicate entry. A failed controller lookup or navigate call is only
        // logged.
        if (navController.currentDestination?.id != destinationId)
            navController.navigate(destinationId, args)
    } catch (e: Exception) {
        e.logException()
    }
}

fun Activity.setStatusBarCardColor(lightStatusBar: Boolean) {
    // Receivers that are not a LocalizedActivity are ignored; the color comes from the theme's
    // cardBackgroundColor attribute.
    if (this is LocalizedActivity)
        this.applyStatusBarStyle(
            lightStatusBar,
            resolveThemeColor(this, AttrIds.cardBackgroundColor)
        )
}

fun Activity.setStatusBarColor(lightStatusBar: Boolean, color: Int) {
    if (this is LocalizedActivity)
        this.applyStatusBarStyle(lightStatusBar, color)
}
