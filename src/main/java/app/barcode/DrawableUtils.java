/*
 * Sets a view's background, either the drawable as given or a fresh mutable copy from its constant
 * state; any exception is logged and swallowed.
 */
package app.barcode;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Objects;

import app.lifecycle.Logger2;

public abstract class DrawableUtils {

    public static void setBackground(View view, Drawable drawable, boolean createNewInstance) {
        try {
            Drawable drawable2 = drawable;
            if (createNewInstance) {
                Drawable.ConstantState constantState = drawable.getConstantState();
                // With no constant state this throws, so the background is left unchanged.
                Objects.requireNonNull(constantState);
                drawable2 = constantState.newDrawable().mutate();
            }
            view.setBackground(drawable2);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
