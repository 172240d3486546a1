/*
 * Shows a non-cancelable announcement dialog with a title, an HTML body, a confirm button, an
 * optional ignore button and an optional checkbox. Callers fill a Builder and call build or show2,
 * and the Builder constructor copies its fields into the fragment. onViewCreated binds the views
 * and applies text, colors, backgrounds and icon visibility, while the click handlers dismiss and
 * then forward to the supplied listeners. A recreated fragment comes through the no-argument
 * constructor, so onSaveInstanceState writes the configuration to a Bundle and onCreate restores
 * it through restoreState, unless noSaveInstance asks for a dismiss instead.
 */
package ir.welvotra.android.core.ui.legacy.dialog;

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
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import cx.Logger;

import j00.LayoutIds;
import j00.StringIds;
import app.res3.StyleIds;
import j00.ThrottledClickListener;
import j00.ViewIds;

import o00.DimensionUtils;
import o00.ViewUtils;

import og.g_2;
import og.k_2;

import q00.BaseDialogFragment;

import s70.u_2;

public final class AnnounceDialog extends BaseDialogFragment {
    public AnnounceDialogType dialogType;
    public String title;
    public String ads = "";
    public String body = "";
    public String confirmText;
    public String ignoreText;
    public View.OnClickListener confirmListener = null;
    public View.OnClickListener ignoreListener = null;

    public boolean showCheck = false;
    public String checkText = "";
    public boolean dismissOnIgnore;
    public boolean dismissOnConfirm;
    public boolean showIgnore;
    public int gravity = Gravity.CENTER;
    /**
     * These are button text colors. A value of zero means unset and is replaced by a default in
     * onViewCreated when an activity is attached.
     */
    public int ignoreColor;
    public int confirmColor;
    /**
     * When true, a dialog restored from saved state dismisses itself instead of reappearing.
     */
    public boolean noSaveInstance = false;

    // Views
    public TextView titleView;
    public TextView bodyView;
    public MaterialButton confirmButton;
    public MaterialButton ignoreButton;
    public CheckBox checkBox;
    public ImageView iconView;
    public FrameLayout rootLayout;
    public ConstraintLayout contentLayout;

    /**
     * A ColorDrawable of 0, which is fully transparent, shared by every instance and set as the
     * window background in onViewCreated.
     */
    public static final ColorDrawable transparentBackground = new ColorDrawable(0);

    /**
     * Used when the framework recreates the fragment; its fields then come from restoreState
     * rather than from a Builder.
     */
    public AnnounceDialog() {

    }

    @SuppressLint("ValidFragment")
    public AnnounceDialog(Builder builder) {
        // A missing type falls back to GLOBAL, so dialogs built through the Builder always have a
        // type for onViewCreated and onSaveInstanceState.
        dialogType = builder.dialogType != null ? builder.dialogType : AnnounceDialogType.GLOBAL;
        title = builder.title;
        ads = builder.ads;
        body = builder.body;
        gravity = builder.gravity;
        confirmText = builder.confirmText;
        ignoreText = builder.ignoreText;
        confirmListener = builder.confirmListener;
        checkText = builder.checkText;
        ignoreListener = builder.ignoreListener;
        dismissOnConfirm = builder.dismissOnConfirm;
        dismissOnIgnore = builder.dismissOnIgnore;
        showIgnore = builder.showIgnore;
        showCheck = builder.showCheck;
        confirmColor = builder.confirmColor;
        ignoreColor = builder.ignoreColor;
        noSaveInstance = builder.noSaveInstance;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Dismisses first when dismissOnConfirm is set, then calls the confirm listener if there is
     * one. It returns null only to satisfy the handler's u_2 return type.
     */
    private u_2 onConfirmClicked(View view) {
        if (dismissOnConfirm) {
            dismissAllowingStateLoss();
        }

        if (confirmListener != null) {
            confirmListener.onClick(view);
        }

        return null;
    }

    private u_2 onIgnoreClicked(View view) {
        if (dismissOnIgnore) {
            dismissAllowingStateLoss();
        }
        if (ignoreListener != null) {
            ignoreListener.onClick(view);
        }

        return null;
    }

    /**
     * Called through ViewUtils.doAfterLayout from onViewCreated. It pads the root's top by half
     * the icon height, so a 96 px icon gives 48 px, and integer division drops an odd pixel.
     */
    private u_2 applyIconPadding(ImageView icon) {
        rootLayout.setPadding(0, (iconView.getHeight() / 2), 0, 0);
        return null;
    }

    /**
     * Sets button backgrounds whose shapes depend on whether one button or two are shown;
     * isOneButton is true when the ignore button is not visible. The content padding is cleared
     * first, and each background gets a two-entry ColorStateList.
     */
    public final void applyButtonBackgrounds(boolean isOneButton) {

        contentLayout.setPadding(0, 0, 0, 0);
        k_2.b_2 builder = new k_2().v();

        int[] colors = {
                android.graphics.Color.parseColor("#FFDE8D7F"),
                android.graphics.Color.parseColor("#E64225")};

        // States are matched in order, so the pressed row must stay before the not-pressed row.
        // Each colors array is index-aligned with these rows: the first color applies while
        // pressed.
        int[][] states = {
                //pressed
                {android.R.attr.state_pressed},

                //not pressed
                {-android.R.attr.state_pressed},
                };

        ColorStateList stateList;

        if (isOneButton) {
            k_2 shapeDrawable = builder.x(0, DimensionUtils.dpToPx(8f)).s(0, DimensionUtils.dpToPx(8f)).m();
            g_2 newBackground = new g_2(shapeDrawable);

            stateList = new ColorStateList(states, colors);

            newBackground.Z(stateList);
            confirmButton.setBackground(newBackground);

        } else {
            // With two buttons, the confirm and ignore shapes each take the 8 dp value in a
            // different argument position, and the ignore button gets its own pair of state
            // colors.
            k_2 shapeDrawable = new k_2().v().x(0, DimensionUtils.dpToPx(8f)).s(0, 0f).m();
            g_2 newBackground = new g_2(shapeDrawable);

            stateList = new ColorStateList(states, colors);

            newBackground.Z(stateList);
            confirmButton.setBackground(newBackground);

            k_2 ignoreShapeDrawable = new k_2().v().x(0, 0f).s(0, DimensionUtils.dpToPx(8f)).m();

            int[] ignoreColors = {
                    android.graphics.Color.parseColor("#FAF1F1"),
                    android.graphics.Color.parseColor("#EAEAEA")};

            g_2 ignoreButtonBackground = new g_2(ignoreShapeDrawable);

            stateList = new ColorStateList(states, ignoreColors);

            ignoreButtonBackground.Z(stateList);
            ignoreButton.setBackground(ignoreButtonBackground);
        }

    }

    /**
     * Shows the icon only for the error, warning and unknown types; GLOBAL and TRANSACTION_SUCCESS
     * hide it. iconView must already be bound, which onViewCreated does before calling this.
     */
    public final void updateIconVisibility() {
        switch (dialogType) {
            case GLOBAL_ERROR:
            case GLOBAL_WARNING:
            case TRANSACTION_ERROR:
            case TRANSACTION_UNKNOWN:
                iconView.setVisibility(View.VISIBLE);
                break;
            default:
                iconView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the configuration that onSaveInstanceState wrote, using the same keys. Listeners
     * and gravity are not in the Bundle, so a restored dialog has no click listeners and falls
     * back to centered body text.
     */
    public final void restoreState(Bundle savedInstanceState) {
        String dialogTypeSI = "dialogTypeSI";
        String titleSI = "titleSI";
        String bodySI = "bodySI";
        String adsSI = "adsSI";
        String confirmSI = "confirmSI";
        String checkTextSI = "checkTextSI";
        String ignoreSI = "ignoreSI";
        String dismissOnIgnoreSI = "dismissOnIgnoreSI";
        String dismissOnConfirmSI = "dismissOnConfirmSI";
        String showCheckSI = "showCheckSI";

        // On recreation the no-argument constructor leaves noSaveInstance false, so onCreate
        // reaches this method and the saved flag decides the dismiss at the end.
        noSaveInstance = savedInstanceState.getBoolean("shouldNotSaveInstance", false);

        // The type is stored as an ordinal, so reordering AnnounceDialogType constants changes
        // what a saved dialog restores to. A missing key gives ordinal 0, which is GLOBAL.
        dialogType = AnnounceDialogType.values()[savedInstanceState.getInt(dialogTypeSI, 0)];
        title = savedInstanceState.getString(titleSI);
        ads = savedInstanceState.getString(adsSI);
        body = savedInstanceState.getString(bodySI);
        confirmText = savedInstanceState.getString(confirmSI);
        checkText = savedInstanceState.getString(checkTextSI);
        ignoreText = savedInstanceState.getString(ignoreSI);
        dismissOnIgnore = savedInstanceState.getBoolean(dismissOnIgnoreSI);
        dismissOnConfirm = savedInstanceState.getBoolean(dismissOnConfirmSI);
        showCheck = savedInstanceState.getBoolean(showCheckSI);
        showIgnore = savedInstanceState.getBoolean("showIgnoreSI");
        confirmColor = savedInstanceState.getInt("confirmColor");
        ignoreColor = savedInstanceState.getInt("ignoreColor");

        if (noSaveInstance) {
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies the DialogScale style as the window animation; getDialog() must already return
        // the dialog at this point.
        getDialog().getWindow().getAttributes().windowAnimations = StyleIds.DialogScale;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int dialogStyle = StyleIds.DarkTheme_Dialog;
        // No title bar, and not cancelable, so back presses and outside touches do not close the
        // dialog; only the button handlers or explicit dismiss calls do.
        setStyle(STYLE_NO_TITLE, dialogStyle);
        setCancelable(false);

        // The first branch fires only if noSaveInstance is already true at this point. A
        // framework-recreated fragment reaches restoreState instead, and that method checks the
        // saved flag itself.
        if (noSaveInstance && savedInstanceState != null) {
            dismiss();
        } else if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_app_announce_dialog, container, false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the configuration under the keys restoreState reads, with the type stored as its
        // ordinal; listeners and gravity are not written.
        super.onSaveInstanceState(outState);

        String dialogTypeSI = "dialogTypeSI";
        String titleSI = "titleSI";
        String bodySI = "bodySI";
        String adsSI = "adsSI";
        String confirmSI = "confirmSI";
        String checkTextSI = "checkTextSI";
        String ignoreSI = "ignoreSI";
        String dismissOnIgnoreSI = "dismissOnIgnoreSI";
        String dismissOnConfirmSI = "dismissOnConfirmSI";
        String showCheckSI = "showCheckSI";

        outState.putInt(dialogTypeSI, dialogType.ordinal());
        outState.putString(titleSI, title);
        outState.putString(bodySI, body);
        outState.putString(adsSI, ads);
        outState.putString(confirmSI, confirmText);
        outState.putString(checkTextSI, checkText);
        outState.putString(ignoreSI, ignoreText);
        outState.putBoolean(dismissOnIgnoreSI, dismissOnIgnore);
        outState.putBoolean(dismissOnConfirmSI, dismissOnConfirm);
        outState.putBoolean(showCheckSI, showCheck);
        outState.putInt("confirmColor", confirmColor);
        outState.putInt("ignoreColor", ignoreColor);
        outState.putInt("ignoreColor", ignoreColor);
        outState.putBoolean("showIgnoreSI", showIgnore);
        outState.putBoolean("shouldNotSaveInstance", noSaveInstance);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the window background with the transparent drawable, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(transparentBackground);

        Context context = getActivity();
        if (context != null) {
            // A color of 0 counts as unset and gets a default, so 0 itself cannot be chosen.
            // Defaults apply only while getActivity() is non-null.
            if (confirmColor == 0) {
                confirmColor = android.graphics.Color.parseColor("#ffffffff");
            }
            if (ignoreColor == 0) {
                ignoreColor = android.graphics.Color.parseColor("#ff202124");
            }

        }
        titleView = view.findViewById(ViewIds.txt_title);
        bodyView = view.findViewById(ViewIds.txt_body);
        confirmButton = view.findViewById(ViewIds.btn_confirm);
        ignoreButton = view.findViewById(ViewIds.btn_ignore);
        checkBox = view.findViewById(ViewIds.checkBox);
        iconView = view.findViewById(ViewIds.iv_icon);
        rootLayout = view.findViewById(ViewIds.root);
        contentLayout = view.findViewById(ViewIds.constraintLayout);

        bodyView.setMovementMethod(new ScrollingMovementMethod());

        // A non-empty explicit title wins. Otherwise the type's default string is used when its
        // resource id is positive, and GLOBAL, with -1, keeps the layout's own title text.
        if (title != null && !title.isEmpty()) {
            titleView.setText(title);
        } else if (dialogType.getDefaultTitleResId() > 0) {
            titleView.setText(getString(dialogType.getDefaultTitleResId()));
        }

        // Only types with a positive color resource recolor the title; GLOBAL keeps the layout
        // color.
        if (dialogType.getTitleColorResId() > 0) {
            int titleColor = a2.a_2.c(getContext(), dialogType.getTitleColorResId());
            titleView.setTextColor(titleColor);
        }

        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }

        if (ignoreText != null) {
            ignoreButton.setText(ignoreText);
        }

        // Each button gets a ThrottledClickListener built with 1000 and its matching handler; the
        // handlers keep the dismiss-then-notify order.
        confirmButton.setOnClickListener(new ThrottledClickListener(1000, AnnounceDialog.this::onConfirmClicked));
        ignoreButton.setOnClickListener(new ThrottledClickListener(1000, AnnounceDialog.this::onIgnoreClicked));

        confirmButton.setTextColor(confirmColor);
        ignoreButton.setTextColor(ignoreColor);

        ignoreButton.setVisibility(showIgnore ? View.VISIBLE : View.GONE);
        checkBox.setVisibility((showCheck) ? View.VISIBLE : View.GONE);

        // When shown, the checkbox gets checkText and starts checked, since showCheck is true
        // inside this branch.
        if (showCheck) {
            checkBox.setText(checkText);
            checkBox.setChecked(showCheck);
        }

        // Newlines become <br> before Html.fromHtml, which would otherwise render them as plain
        // whitespace; "a\nb" shows as two lines. The converted text is stored back in body, so
        // onSaveInstanceState saves it, and a second pass finds no newlines to change.
        if (body != null) {
            body = body.replaceAll("\n", "<br>");
        }

        // A null body shows empty text. trim runs after the conversion, so "\nhi\n" becomes
        // "<br>hi<br>" and its line breaks stay.
        bodyView.setText(Html.fromHtml(body != null ? body.trim() : ""), TextView.BufferType.SPANNABLE);
        bodyView.setGravity(gravity);

        // Must run after the ignore button's visibility is set above, because that visibility
        // picks the one-button or two-button backgrounds.
        applyButtonBackgrounds(ignoreButton.getVisibility() != View.VISIBLE);

        updateIconVisibility();

        // The padding depends on the icon's measured height, so it is deferred until after layout,
        // and only when the icon is visible.
        if (iconView.getVisibility() == View.VISIBLE) {
            ViewUtils.doAfterLayout(iconView, this::applyIconPadding);
        }

    }

    /**
     * Each type pairs a default title string resource with a title color resource, where -1 marks
     * none; onViewCreated only uses values above zero. Ordinals are what onSaveInstanceState
     * stores.
     */
    public enum AnnounceDialogType {
        GLOBAL(-1, -1),
        GLOBAL_ERROR(StringIds.error, j00.ColorIds.announce_dialog_failed_title_color),
        GLOBAL_WARNING(StringIds.warning, j00.ColorIds.announce_dialog_info_title_color),
        TRANSACTION_ERROR(StringIds.ap_general_failed_title, j00.ColorIds.announce_dialog_failed_title_color),
        TRANSACTION_SUCCESS(StringIds.ap_general_success_title, j00.ColorIds.announce_dialog_success_title_color),
        TRANSACTION_UNKNOWN(StringIds.dialog_status_unknow, j00.ColorIds.announce_dialog_unknown_title_color);

        private final int defaultTitleResId;
        private final int titleColorResId;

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

    /**
     * Fields can be set directly or through the setters. Both dismiss flags default to true and
     * showIgnore to false, so a plain Builder yields a single confirm button that closes the
     * dialog.
     */
    public static final class Builder {
        public AnnounceDialogType dialogType;
        public String title;
        public String ads;
        public String body;

        public String confirmText;
        public String ignoreText;

        public boolean dismissOnConfirm = true;
        public boolean dismissOnIgnore = true;

        public View.OnClickListener confirmListener;
        public View.OnClickListener ignoreListener;

        public boolean showCheck = false;
        public String checkText;


        public boolean showIgnore;
        public boolean noSaveInstance = false;
        public Builder() {
        }

        public int gravity = Gravity.CENTER;
        public int confirmColor;
        public int ignoreColor;

        public Builder setDialogType(AnnounceDialogType dialogType) {
            this.dialogType = dialogType;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public AnnounceDialog build() {
            return new AnnounceDialog(this);
        }

        /**
         * Builds and shows the dialog under the given tag and returns this for chaining. Any
         * exception from building or showing is logged and null is returned, so chained calls on
         * the result must handle null.
         */
        public Builder show2(FragmentManager fragmentManager, String tag) {
            try {
                AnnounceDialog dialog = this.build();
                dialog.show(fragmentManager, tag);
            } catch (Exception e) {
                Logger.logException(e);
                return null;
            }

            return this;
        }

        public interface Callback {

        }
    }
}
