/*
 * A compound view that inflates a layout containing a CheckBox and a FrameLayout. It exposes the
 * check state through one OnCheckedChangeListener. Taps on the FrameLayout flip the CheckBox, and
 * the CheckBox's own change listener then forwards the new state with this view as the source. So
 * taps on the box and taps on the frame both produce exactly one callback per actual change.
 * setBorderVisible draws or removes a rounded border as the frame's foreground.
 */
package ir.welvotra.android.core.otp.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dorlerio.aspardproject.app.R;
import extensions.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FingerprintCheckBox extends ConstraintLayout {
    public CheckBox checkbox;
    public OnCheckedChangeListener listener;
    public FrameLayout root;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(FingerprintCheckBox otpDialogFingerprintCheckBox, boolean checked);
    }

    public FingerprintCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as the root attaches the inflated layout to this view, so the two lookups
        // below search inside it and must find both ids.
        View inflate = View.inflate(context, R.layout.otp_root_fingerprint_checkbox, this);
        View findViewById = inflate.findViewById(R.id.checkBox);
        Intrinsics.checkNotNullExpressionValue(findViewById, "inflate.findViewById(R.id.checkBox)");
        this.checkbox = (CheckBox) findViewById;
        View findViewById2 = inflate.findViewById(R.id.root);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "inflate.findViewById(R.id.root)");
        this.root = (FrameLayout) findViewById2;
        // Every state change, whether from a tap or from setChecked, is routed through
        // handleCheckedChanged.
        this.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                FingerprintCheckBox.handleCheckedChanged(FingerprintCheckBox.this, compoundButton, checked);
            }
        });
        // Tapping anywhere on the root toggles the checkbox
        ViewUtils.setOnClick(this.root, new Function1<FrameLayout, Unit>() {
            @Override
            public Unit invoke(FrameLayout view) {
                onRootClick(view);
                return Unit.INSTANCE;
            }

            public final void onRootClick(FrameLayout it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // This goes through CheckBox.setChecked, so the outer listener hears about root
                // taps too, through the forwarding listener.
                FingerprintCheckBox.this.getCheckbox().setChecked(!FingerprintCheckBox.this.getCheckbox().isChecked());
            }
        });
    }

    /**
     * With no listener set, changes are dropped and nothing is queued for a listener added later.
     */
    public static final void handleCheckedChanged(FingerprintCheckBox this$0, CompoundButton compoundButton, boolean checked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        OnCheckedChangeListener onCheckedChangeListener = this$0.listener;
        if (onCheckedChangeListener == null) {
            return;
        }
        onCheckedChangeListener.onCheckedChanged(this$0, checked);
    }

    public final CheckBox getCheckbox() {
        return this.checkbox;
    }

    public final OnCheckedChangeListener getListener() {
        return this.listener;
    }

    public final FrameLayout getRoot() {
        return this.root;
    }

    public final boolean isChecked() {
        return this.checkbox.isChecked();
    }

    /**
     * The border is a foreground drawable, so it sits over the frame's content. Passing false
     * removes it completely instead of hiding it.
     */
    public final void setBorderVisible(boolean visible) {
        if (visible) {
            this.root.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.otp_round_border));
        } else {
            this.root.setForeground(null);
        }
    }

    /**
     * Only the reference changes. The forwarding listener and the root click stay on the view
     * found in the constructor.
     */
    public final void setCheckbox(CheckBox checkBox) {
        Intrinsics.checkNotNullParameter(checkBox, "<set-?>");
        this.checkbox = checkBox;
    }

    /**
     * CompoundButton notifies listeners only when the state really changes, so setting the current
     * value fires no callback.
     */
    public final void setChecked(boolean checked) {
        this.checkbox.setChecked(checked);
    }

    public final void setListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.listener = onCheckedChangeListener;
    }

    public final void setRoot(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.root = frameLayout;
    }
}
