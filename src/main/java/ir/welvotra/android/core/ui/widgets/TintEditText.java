/*
 * An edit text that reads one tint color from its XML attributes during construction and applies
 * it to each compound drawable present at that moment; drawables set later keep their own colors.
 */
package ir.welvotra.android.core.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dorlerio.aspardproject.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class TintEditText extends AppCompatEditText {
    public TintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TintEditText, 0, 0);
        int tint = attributes.getColor(R.styleable.TintEditText_drawableTint, 0);
        // A color of 0 counts as no tint, so a fully transparent tint given in XML is ignored as
        // well.
        if (tint != 0) {
            int count;
            int index;
            Drawable[] drawables;
            // Start and end drawables exist only from API 17, so on those versions the relative
            // set is tinted before the absolute set below.
            if (Build.VERSION.SDK_INT >= 17) {
                drawables = this.getCompoundDrawablesRelative();
                count = drawables.length;

                for(index = 0; index < count; ++index) {
                    Drawable drawable = drawables[index];
                    if (drawable != null) {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other users of the same resource.
                        DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), tint);
                    }
                }
            }

            // Left and right drawables may be the same objects as start and end; tinting twice
            // with one color gives the same result.
            drawables = this.getCompoundDrawables();
            count = drawables.length;

            for(index = 0; index < count; ++index) {
                Drawable drawable = drawables[index];
                if (drawable != null) {
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable).mutate(), tint);
                }
            }
        }

        attributes.recycle();
    }

    // Bit 2 of the mask means attrs was left out.
    public TintEditText(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public TintEditText(Context context) {
        this(context, null, 2, null);
    }
}
