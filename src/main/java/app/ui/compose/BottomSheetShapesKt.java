/*
 * Builds a bottom sheet shape from the current MaterialTheme, keeping the large shape's top
 * corners and setting both bottom corners to zero. A new RoundedCornerShape is built on every call
 * and nothing is cached.
 */
package app.ui.compose;

import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.Dp;

/* compiled from: Shapes.kt */
public abstract class BottomSheetShapesKt {
    public static final RoundedCornerShape rememberBottomSheetShape(Composer composer, int changed) {
        // Trace start and end run only while composition tracing is active and must stay paired
        // around the body.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1956254519, changed, -1, "ir.welvotra.android.core.ui.view.compose.rememberBottomSheetShape (Shapes.kt:9)");
        }
        Shapes shapes = MaterialTheme.INSTANCE.getShapes(composer, MaterialTheme.$stable);
        float bottomCorner = 0;
        // For example, a large shape with 28.dp top corners yields 28.dp, 28.dp, 0, 0, so the
        // sheet is rounded only at the top.
        RoundedCornerShape roundedCornerShape = new RoundedCornerShape(shapes.getLarge().getTopStart(), shapes.getLarge().getTopEnd(), CornerSizeKt.CornerSize(bottomCorner), CornerSizeKt.CornerSize(bottomCorner));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return roundedCornerShape;
    }
}
