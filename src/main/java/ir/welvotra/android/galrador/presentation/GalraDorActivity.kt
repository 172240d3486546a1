/*
 * Sets up the internet charge screen by applying a theme through themeManager before inflating its
 * layout. It calls logSimSelectionNone every time the activity starts, so the event fires again
 * when the screen returns from the background.
 */
package ir.welvotra.android.galrador.presentation

import android.os.Bundle
import analytics4.logSimSelectionNone
import androidx.annotation.Keep
import javax.inject.Inject
import app.resources9.LayoutResources
import ui.theme.ThemeController

@Keep
class GalraDorActivity : GalraDorBaseActivity(){

    // region Companion
    companion object {

    }
    // endregion

    // region Injected variables
    // endregion


    // region Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeManager.setTheme(this, -5)
        setContentView(LayoutResources.activity_internet_charge)
    }


    override fun onStart() {
        super.onStart()
        logSimSelectionNone()
    }

    // endregion
}
