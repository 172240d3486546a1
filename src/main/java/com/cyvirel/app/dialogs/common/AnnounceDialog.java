/*
 * Shows a one-off announcement dialog with a title, an HTML body, a confirm button, an optional
 * ignore button and an optional checkbox. Callers fill a Builder, whose build copies every setting
 * into a new dialog fragment's fields; onViewCreated then binds those fields to the inflated
 * layout and wires the buttons. On a button click the dialog dismisses first when its flag says
 * so, then calls the plain click listener, then the callback with the checkbox state. On
 * recreation only the texts, flags, colors and type come back through the saved bundle; listeners
 * and callbacks are not carried over.
 */
package com.cyvirel.app.dialogs.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.fragment.app.DialogFragment;
import app.logging.AppLogger;
import ui.click.DebouncedClickListener;

import androidx.core.view.ViewKt;

import com.dorlerio.aspardproject.app.R;

import app.ui.extensions.DimensionUtils;

public final class AnnounceDialog extends DialogFragment {

    /**
     * Shared by every instance and set as the window background, so only the inflated layout's own
     * shapes are drawn.
     */
    public static final ColorDrawable transparentBackground = new ColorDrawable(Color.TRANSPARENT);

    public String title;
    public AnnounceDialogType type;
    public ImageView iconView;
    public FrameLayout rootLayout;
    public ConstraintLayout contentLayout;

    /**
     * The empty-string defaults here are replaced by whatever the Builder holds, so a builder-made
     * dialog with no body has null, not "".
     */
    public String adsText = "", bodyText = "", confirmText, ignoreText, checkText = "";
    public TextView titleView, bodyView;
    public int gravity = Gravity.CENTER;
    /**
     * Zero means unset: onViewCreated swaps a zero value for a theme color, so Color.TRANSPARENT,
     * which is also 0, can't be chosen here.
     */
    public int confirmColor, ignoreColor;
    public MaterialButton confirmButton, ignoreButton;
    public CheckBox checkBox;

    public boolean dismissOnConfirm, dismissOnIgnore, showIgnore;
    public View.OnClickListener confirmListener = null, ignoreListener = null;
    public Builder.ActionCallback confirmCallback = null, ignoreCallback = null;
    public boolean showCheck = false, skipSaveInstance = false;

    /**
     * These static readers are what the click handlers call, so they read the fields at click
     * time; changing a flag or listener after the view is built still takes effect.
     */
    public static boolean isDismissOnConfirm(AnnounceDialog dialog) {
        return dialog.dismissOnConfirm;
    }

    public static View.OnClickListener getConfirmListener(AnnounceDialog dialog) {
        return dialog.confirmListener;
    }

    public static Builder.ActionCallback getConfirmCallback(AnnounceDialog dialog) {
        return dialog.confirmCallback;
    }

    public static boolean isDismissOnIgnore(AnnounceDialog dialog) {
        return dialog.dismissOnIgnore;
    }

    public static View.OnClickListener getIgnoreListener(AnnounceDialog dialog) {
        return dialog.ignoreListener;
    }

    public static Builder.ActionCallback getIgnoreCallback(AnnounceDialog dialog) {
        return dialog.ignoreCallback;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return builder();
    }

    // Rounds the bottom corners of the button bar; with both buttons shown each one gets a single rounded corner.
    public final void applyButtonBackgrounds(boolean drawRounded) {
        // Sets the pressed color first and the normal color second; a ColorStateList takes the
        // first state that matches, so a press selects the first entry. Pass true when only the
        // confirm button is visible: it then gets both bottom corners rounded by 8dp. With false
        // the confirm button rounds only its bottom-left corner and the ignore button only its
        // bottom-right, with its own pair of colors, so the two buttons together form one rounded
        // edge.
        contentLayout.setPadding(0,0,0,0);
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel().toBuilder();

        int[] colors = {

                Color.parseColor("#FFDE8D7F"), Color.parseColor("#E64225")
        };
        int[][] states = {
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed}
        };

        if (drawRounded) {
            builder.setBottomLeftCorner(0, DimensionUtils.dpToPxFloat(8));
            builder.setBottomRightCorner(0, DimensionUtils.dpToPxFloat(8));
            ShapeAppearanceModel frameAppearanceModel = builder.build();
            MaterialShapeDrawable frameBackground = new MaterialShapeDrawable(frameAppearanceModel);
            frameBackground.setFillColor(new ColorStateList(states, colors));
            confirmButton.setBackground(frameBackground);
        } else {
            ShapeAppearanceModel.Builder builder1 = new ShapeAppearanceModel().toBuilder();
            builder1.setBottomLeftCorner(0, DimensionUtils.dpToPxFloat(8));
            builder1.setBottomRightCorner(0, 0);

            ShapeAppearanceModel frameAppearanceModel = builder1.build();
            MaterialShapeDrawable frameBackground = new MaterialShapeDrawable(frameAppearanceModel);
            frameBackground.setFillColor(new ColorStateList(states, colors));
            confirmButton.setBackground(frameBackground);

            builder1 = new ShapeAppearanceModel().toBuilder();
            builder1.setBottomLeftCorner(0, 0);
            builder1.setBottomRightCorner(0, DimensionUtils.dpToPxFloat(8));
            frameAppearanceModel = builder1.build();
            colors = new int[]{Color.parseColor("#FAF1F1"), Color.parseColor("#EAEAEA")};
            frameBackground = new MaterialShapeDrawable(frameAppearanceModel);
            frameBackground.setFillColor(new ColorStateList(states, colors));
            ignoreButton.setBackground(frameBackground);
        }
    }

    public static final class Builder {

        /**
         * Called after the plain click listener, with the checkbox state read at click time.
         */
        public interface ActionCallback {
            void onAction(View sender, boolean checkState);
        }

        public AnnounceDialogType type;
        public String title;
        public String ads, body, confirmText, ignoreText, checkText;
        public View.OnClickListener confirmListener, ignoreListener;
        public ActionCallback confirmCallback, ignoreCallback;
        /**
         * Both buttons dismiss by default; the ignore button is hidden until showIgnoreButton or
         * enableIgnoreButton is called.
         */
        public boolean dismissOnConfirm = true, dismissOnIgnore = true, showIgnore;
        public boolean showCheck = false, skipSaveInstance = false;
        public int gravity = Gravity.CENTER;
        public int confirmColor;
        public int ignoreColor;

        /**
         * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
         */
        public Builder setShowCheck(Boolean showCheck) {
            this.showCheck = showCheck;
            return this;
        }

        public Builder setAds(String ads) {
            this.ads = ads;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        /**
         * The message is the body.
         */
        public Builder setMessage(String message) {
            return setBody(message);
        }

        public String getMessage() {
            return body;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setType(AnnounceDialogType type) {
            this.type = type;
            return this;
        }

        public Builder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        public Builder setDismissOnIgnore(boolean dismissOnIgnore) {
            this.dismissOnIgnore = dismissOnIgnore;
            return this;
        }

        /**
         * Does the same as enableIgnoreButton; there is no way here to hide the button again once
         * set.
         */
        public Builder showIgnoreButton() {
            this.showIgnore = true;
            return this;
        }

        public Builder setIgnoreText(String ignoreText) {
            this.ignoreText = ignoreText;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setConfirmCallback(ActionCallback callback) {
            this.confirmCallback = callback;
            return this;
        }

        public Builder setIgnoreListener(View.OnClickListener ignoreListener) {
            this.ignoreListener = ignoreListener;
            return this;
        }

        public Builder setIgnoreCallback(ActionCallback callback) {
            this.ignoreCallback = callback;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder enableIgnoreButton() {
            this.showIgnore = true;
            return this;
        }

        /** Whether a back press or a tap outside closes the dialog (it does unless told otherwise). */
        public boolean cancelable = true;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The cancelable value is applied to the fragment right after construction, before it is
         * shown.
         */
        public AnnounceDialog build() {
            AnnounceDialog dialog = new AnnounceDialog(this);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public Builder setCheckText(String checkText) {
            this.checkText = checkText;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        public Builder setIgnoreColor(int ignoreColor) {
            this.ignoreColor = ignoreColor;
            return this;
        }

        public Builder setSkipSaveInstance(boolean skipSaveInstance) {
            this.skipSaveInstance = skipSaveInstance;
            return this;
        }

        /**
         * Returns this builder when showing succeeds and null when build or show throws; the
         * exception is only logged, so callers that chain on the result must check for null.
         */
        public Builder show(FragmentManager fm, String tag) {
            try {
                AnnounceDialog dialog = build();
                dialog.show(fm, tag);
                return this;
            } catch (Exception e) {
                AppLogger.logException(e);
            }

            return null;
        }

        /**
         * Shows nothing, silently, unless the context is an AppCompatActivity, because only that
         * type's support fragment manager is used.
         */
        public void showFromContext(Context context, String tag) {
            AnnounceDialog dialog = build();

            try {
                if (context instanceof AppCompatActivity) {
                    dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), tag);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Used when the system recreates the fragment; the fields then stay at their defaults until
     * onCreate restores them from the saved bundle.
     */
    public AnnounceDialog() {

    }

    @SuppressLint("ValidFragment")
    public AnnounceDialog(Builder builder) {
        // A missing type falls back to GLOBAL, so later switches and enum lookups never see null.
        type = builder.type;
        if (type == null) {
            type = AnnounceDialogType.GLOBAL;
        }

        this.title = builder.title;
        this.adsText = builder.ads;
        this.bodyText = builder.body;
        this.gravity = builder.gravity;
        this.confirmText = builder.confirmText;
        this.ignoreText = builder.ignoreText;

        confirmListener = builder.confirmListener;
        confirmCallback = builder.confirmCallback;
        ignoreCallback = builder.ignoreCallback;
        checkText = builder.checkText;
        ignoreListener = builder.ignoreListener;

        dismissOnConfirm = builder.dismissOnConfirm;
        dismissOnIgnore = builder.dismissOnIgnore;
        showIgnore = builder.showIgnore;
        showCheck = builder.showCheck;
        confirmColor = builder.confirmColor;
        ignoreColor = builder.ignoreColor;
        skipSaveInstance = builder.skipSaveInstance;
    }

    /**
     * Reads the view directly, so it works only after onViewCreated has bound the checkbox.
     */
    public boolean isCheckChecked() {
        return checkBox.isChecked();
    }


    public final void updateIconVisibility() {
        // Error, unknown-status and warning types show the icon; GLOBAL and TRANSACTION_SUCCESS
        // hide it.
        switch (type) {
            case TRANSACTION_ERROR:
            case TRANSACTION_UNKNOWN:
            case GLOBAL_ERROR:
            case GLOBAL_WARNING:
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Only texts, dismiss flags, showCheck, showIgnore, colors, type and the skip flag come back
     * from the bundle. Listeners, callbacks and gravity keep their field defaults in a recreated
     * dialog.
     */
    public final void restoreState(Bundle savedInstanceState) {
        // On a recreated dialog the field starts false, so this saved flag is what decides whether
        // the dialog closes at once below.
        skipSaveInstance = savedInstanceState.getBoolean("shouldNotSaveInstance", false);
        // The type is stored by ordinal, so reordering the enum changes which type a saved dialog
        // comes back as, and an index past the end throws.
        type = AnnounceDialogType.values()[savedInstanceState.getInt("dialogTypeSI", 0)];

        title = savedInstanceState.getString("titleSI");
        adsText = savedInstanceState.getString("adsSI");
        bodyText = savedInstanceState.getString("bodySI");
        confirmText = savedInstanceState.getString("confirmSI");
        checkText = savedInstanceState.getString("checkTextSI");
        ignoreText = savedInstanceState.getString("ignoreSI");

        dismissOnIgnore = savedInstanceState.getBoolean("dismissOnIgnoreSI");
        dismissOnConfirm = savedInstanceState.getBoolean("dismissOnConfirmSI");
        showCheck = savedInstanceState.getBoolean("showCheckSI");
        showIgnore = savedInstanceState.getBoolean("showIgnoreSI");
        confirmColor = savedInstanceState.getInt("confirmColor");
        ignoreColor = savedInstanceState.getInt("ignoreColor");

        if (skipSaveInstance) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Sets the scale animation used when the dialog window appears and disappears.
        window.getAttributes().windowAnimations = R.style.DialogScale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set in onCreate, before the dialog and its window are created.
        setStyle(STYLE_NO_TITLE, R.style.DarkTheme_Dialog);
        setCancelable(false);

        // The first branch applies only when the field is already true on this instance; a
        // recreated one goes through restoreState, which reads the flag from the bundle instead.
        if (skipSaveInstance && savedInstanceState != null) {
            dismiss();
        } else if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_announce_dialog, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Each key written here must match the key read in restoreState.
        super.onSaveInstanceState(outState);

        outState.putInt("dialogTypeSI", type.ordinal());
        outState.putString("titleSI", title);
        outState.putString("bodySI", bodyText);
        outState.putString("adsSI", adsText);
        outState.putString("confirmSI", confirmText);
        outState.putString("checkTextSI", checkText);
        outState.putString("ignoreSI", ignoreText);

        outState.putBoolean("dismissOnIgnoreSI", dismissOnIgnore);
        outState.putBoolean("dismissOnConfirmSI", dismissOnConfirm);
        outState.putBoolean("showCheckSI", showCheck);
        outState.putBoolean("showIgnoreSI", showIgnore);
        outState.putInt("confirmColor", confirmColor);
        outState.putInt("ignoreColor", ignoreColor);

        outState.putInt("ignoreColor", ignoreColor);
        outState.putBoolean("shouldNotSaveInstance", skipSaveInstance);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getDialog().getWindow().setBackgroundDrawable(transparentBackground);

        if (getActivity() != null) {
            // getActivity is checked because the color lookup needs a context; if it is null the
            // colors stay 0.
            if (confirmColor == 0) {
                confirmColor = ContextCompat.getColor(getActivity(), R.color.white);
            }
            if (ignoreColor == 0) {
                ignoreColor = ContextCompat.getColor(getActivity(), R.color.dark);
            }
        }

        titleView = view.findViewById(R.id.txt_title);
        bodyView = view.findViewById(R.id.txt_body);
        confirmButton = view.findViewById(R.id.btn_confirm);
        ignoreButton = view.findViewById(R.id.btn_ignore);
        checkBox = view.findViewById(R.id.checkBox);
        iconView = view.findViewById(R.id.iv_icon);
        rootLayout = view.findViewById(R.id.root);
        contentLayout = view.findViewById(R.id.constraintLayout);

        bodyView.setMovementMethod(new ScrollingMovementMethod());

        // A non-empty custom title wins; otherwise the type's default string is used when its id
        // is positive, and GLOBAL's -1 leaves the layout's own text.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        } else if (type.getDefaultTitleResId() > 0) {
            titleView.setText(getString(type.getDefaultTitleResId()));
        }

        if (type.getTitleColorResId() > 0) {
            int color = ContextCompat.getColor(getContext(), type.getTitleColorResId());
            titleView.setTextColor(color);
        }

        // Null texts leave the button labels from the layout in place.
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }
        if (ignoreText != null) {
            ignoreButton.setText(ignoreText);
        }

        // The click runs dismiss, then the listener, then the callback in that order, so a
        // listener still runs after the dialog has been asked to close.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (isDismissOnConfirm(AnnounceDialog.this)) {
                    dismissAllowingStateLoss();
                }
                if (getConfirmListener(AnnounceDialog.this) != null)
                    getConfirmListener(AnnounceDialog.this).onClick(view);
                if (getConfirmCallback(AnnounceDialog.this) != null)
                    getConfirmCallback(AnnounceDialog.this).onAction(view, isCheckChecked());
            }
        });
        ignoreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (isDismissOnIgnore(AnnounceDialog.this)) {
                    dismissAllowingStateLoss();
                }
                if (getIgnoreListener(AnnounceDialog.this) != null)
                    getIgnoreListener(AnnounceDialog.this).onClick(view);
                if (getIgnoreCallback(AnnounceDialog.this) != null)
                    getIgnoreCallback(AnnounceDialog.this).onAction(view, isCheckChecked());
            }
        });

        confirmButton.setTextColor(confirmColor);
        ignoreButton.setTextColor(ignoreColor);

        // Visibility is set before applyButtonBackgrounds, which decides the corner shape from the
        // ignore button's visibility.
        ignoreButton.setVisibility(showIgnore ? View.VISIBLE : View.GONE);
        checkBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        if (showCheck) {
            checkBox.setText(checkText);
            // Passes showCheck, which is true in this branch, so the checkbox always starts
            // checked when it is shown.
            checkBox.setChecked(showCheck);
        }

        // Newlines become <br> because Html.fromHtml treats a plain newline as whitespace; for
        // example "Line1\nLine2" shows on two lines. The converted text is stored back into the
        // field, so it is saved that way, and running this again on it changes nothing.
        bodyText = bodyText != null ? bodyText.replaceAll("\n", "<br>") : null;
        // Null body text shows as empty, and the text is trimmed before parsing.
        bodyView.setText(Html.fromHtml(bodyText != null ? bodyText.trim() : ""), TextView.BufferType.SPANNABLE);
        bodyView.setGravity(gravity);

        // Rounded-both-corners mode is chosen when the ignore button is hidden, for example with
        // showIgnore false.
        applyButtonBackgrounds(ignoreButton.getVisibility() != View.VISIBLE);

        updateIconVisibility();
        // The height is read in doOnLayout because before layout it is 0; a 64px icon gives 32px
        // of top padding.
        if (iconView.getVisibility() == View.VISIBLE) {
            // Once measured, push the content down by half the icon height so the icon overlaps the top edge
            ViewKt.doOnLayout(iconView, iconView1 -> {
                rootLayout.setPadding(0, iconView.getHeight() / 2, 0, 0);
                return null;
            });
        }
    }

    /**
     * Each constant holds a default title string and a title color; GLOBAL's -1 for both means
     * neither is applied, since callers check for a value above 0.
     */
    public enum AnnounceDialogType {
        GLOBAL(-1, -1),
        GLOBAL_ERROR(R.string.error, R.color.announce_dialog_failed_title_color),
        GLOBAL_WARNING(R.string.warning, R.color.announce_dialog_info_title_color),
        TRANSACTION_ERROR(R.string.ap_general_failed_title, R.color.announce_dialog_failed_title_color),
        TRANSACTION_SUCCESS(R.string.ap_general_success_title, R.color.announce_dialog_success_title_color),
        TRANSACTION_UNKNOWN(R.string.dialog_status_unknow, R.color.announce_dialog_unknown_title_color);

        public final int titleColorResId;
        public final int defaultTitleResId;

        /**
         * The first argument is the title string and the second the color, the reverse of the
         * field order above.
         */
        AnnounceDialogType(int defaultTitleResId, int titleColorResId) {
            this.defaultTitleResId = defaultTitleResId;
            this.titleColorResId = titleColorResId;
        }

        public int getDefaultTitleResId() {
            return defaultTitleResId;
        }

        public int getTitleColorResId() {
            return titleColorResId;
        }
    }
}
