/*
 * Styles the top of a payment status screen. The icon gets drawable resource i, and theme
 * attribute i2 is resolved against the root view's theme to tint both the icon and the title text.
 * updateStatusIcon only forwards to applyStatusStyle.
 */
package albedor;

import android.content.res.ColorStateList;

import androidx.core.widget.ImageViewCompat;

import com.google.android.material.color.MaterialColors;

import app.dsign.databinding.DsignPaymentStatusBinding;

public abstract class StatusViewBindings {
    public static final void updateStatusIcon(DsignPaymentStatusBinding dsignPaymentStatusBinding, int i, int i2) {
        applyStatusStyle(dsignPaymentStatusBinding, i, i2);
    }

    // Sets the status icon and tints the icon and title with the color of the given attribute.
    public static final void applyStatusStyle(DsignPaymentStatusBinding dsignPaymentStatusBinding, int i, int i2) {
        dsignPaymentStatusBinding.paymentStatusTopIv.setImageResource(i);
        // i2 must be a theme attribute, not a color resource, because MaterialColors.getColor
        // looks it up in the view's theme.
        ImageViewCompat.setImageTintList(dsignPaymentStatusBinding.paymentStatusTopIv, ColorStateList.valueOf(MaterialColors.getColor(dsignPaymentStatusBinding.getRoot(), i2)));
        dsignPaymentStatusBinding.paymentStatusTopTitleTv.setTextColor(MaterialColors.getColor(dsignPaymentStatusBinding.getRoot(), i2));
    }
}
