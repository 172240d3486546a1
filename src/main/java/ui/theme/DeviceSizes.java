/*
 * Classifies the current screen into Small, Medium or Large from the configuration's dp width and
 * height, read through Compose composition locals. Tracing events wrap the work only when a trace
 * is in progress.
 */
package ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class DeviceSizes {

    public static final ScreenSize calculateDeviceSize(Composer $composer, int $changed) {
        ScreenSize size;
        if ((ComposerKt.isTraceInProgress())) {
            ComposerKt.traceEventStart(
                    -311899751, $changed, -1,
                    "ir.welvotra.android.core.ui.theme.calculateDeviceSize (DeviceSize.kt:30)");
        }
        int w = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenWidthDp;

        // Height is tested first, so any height below 640 dp is Small whatever the width.
        // Examples: 360x640 gives Medium, since 640 is not below 640 and 360 is at most 600;
        // 800x600 gives Small; 700x800 gives Large; a width of exactly 600 gives Medium.
        if ($composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).screenHeightDp<640) {
            size = ScreenSize.Small.INSTANCE;
        } else if(w > 600){
            size = ScreenSize.Large.INSTANCE;
        } else{
            size = ScreenSize.Medium.INSTANCE;
        }
        // Checked again rather than remembered, so the end event matches a trace that is in
        // progress at this point.
        if ((ComposerKt.isTraceInProgress())) {
            ComposerKt.traceEventEnd();
        }
        return size;
    }
}
