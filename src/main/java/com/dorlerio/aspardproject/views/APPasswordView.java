/*
 * Builds a compound password field: a rounded box holding an inflated layout with a title, an
 * APEditText and one icon that acts as either a paste button or a show/hide toggle. The
 * constructor runs init, which reads optional XML attributes, applies them to the child views and
 * wires two listeners. The edit text's length callback sets pasteMode, which is true only while
 * the field is empty, and redraws the icon through updateEyeIcon. A tap on the icon then either
 * pastes the clipboard's digits or flips eyeMode and the text's masking, so pasteMode,
 * pasteEnabled and eyeMode are shared by all three paths.
 */
package com.dorlerio.aspardproject.views;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import gm.PasswordGate;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resources18.DrawableResources;
import sr.IdRes2;
import sr.LayoutRes;
import sr.StyleableRes;

public class APPasswordView extends LinearLayout {

    public APEditText passwordEditText;
    public TextView titleView;
    public ImageView eyeIcon;
    /**
     * Read from XML in init; when false, the icon is hidden while the field is empty instead of
     * offering paste.
     */
    public boolean pasteEnabled = true;
    public ClipboardManager clipboardManager;
    public enum EyeMode {
        SHOW, HIDE
    }

    /**
     * Changed only by onEyeClicked, and read by updateEyeIcon to choose between the eye and
     * eye_tapped drawables.
     */
    public EyeMode eyeMode = EyeMode.HIDE;
    /**
     * Starts true and is reset by onTextLengthChanged on every length change; it decides whether a
     * tap pastes or toggles masking.
     */
    public boolean pasteMode = true;

    public APPasswordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, @Nullable AttributeSet attributeSet) {
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        setBackground(ContextCompat.getDrawable(context, DrawableResources.rounded_white_box_bg));
        @SuppressLint("ResourceType") int layRefId = LayoutRes.layout_ap_password_view;
        String title = null;
        String hint = null;
        // -1 marks an attribute as absent, and the later checks apply only values above zero, so a
        // maxLength of 0 adds no filter.
        int maxLength = -1;
        float titleFontSize = -1;
        float hintFontSize = -1;

        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableRes.APPasswordView);
            title = typedArray.getString(StyleableRes.APPasswordView_title);
            hint = typedArray.getString(StyleableRes.APPasswordView_android_hint);
            pasteEnabled = typedArray.getBoolean(StyleableRes.APPasswordView_pasteEnabled, true);
            maxLength = typedArray.getInt(StyleableRes.APPasswordView_android_maxLength, -1);
            // getDimensionPixelSize yields whole pixels, which is why setTextSize is called later
            // with COMPLEX_UNIT_PX.
            titleFontSize = typedArray.getDimensionPixelSize(StyleableRes.APPasswordView_titleTextSize, -1);
            hintFontSize = typedArray.getDimensionPixelSize(StyleableRes.APPasswordView_android_textSize, -1);
            // Recycling returns the TypedArray to a shared pool, so it must come after the last
            // read.
            typedArray.recycle();
        }


        // attachToRoot is false so the view is returned unattached; it is configured first and
        // added by addView at the end.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(layRefId, this, false);
        passwordEditText = view.findViewById(IdRes2.edt_ap_password_view);
        titleView = view.findViewById(IdRes2.tv_ap_password_view_title);
        eyeIcon = view.findViewById(IdRes2.iv_ap_password_view_eye);
        // Uses the same rule as the paste branch of updateEyeIcon: the icon is hidden only when
        // paste is off and the field is empty.
        if (!pasteEnabled && passwordEditText.length() == 0)
            eyeIcon.setVisibility(GONE);
        else
            eyeIcon.setVisibility(VISIBLE);
        if (!PasswordGate.isEmpty(hint))
            passwordEditText.setHint(hint);
        if (!PasswordGate.isEmpty(title))
            titleView.setText(title);
        // setFilters replaces any filters the edit text already had with this single length limit.
        if (maxLength > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            passwordEditText.setFilters(filters);
        }
        if (titleFontSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleFontSize);
        }
        if (hintFontSize > 0) {
            passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintFontSize);
        }
        eyeIcon.setOnClickListener(this::onEyeClicked);
        // The context is captured so drawables can be looked up on each length change.
        passwordEditText.setOnTextLengthChangedListener((length) -> onTextLengthChanged(context, length));
        addView(view);
    }

    private void onTextLengthChanged(Context context, int length) {
        // For example, typing a first character gives length 1, so pasteMode becomes false and the
        // icon switches to an eye image.
        pasteMode = length == 0;
        updateEyeIcon(context);
    }

    public final void updateEyeIcon(Context context) {
        if (pasteMode) {
            if (pasteEnabled) {
                eyeIcon.setVisibility(VISIBLE);
                eyeIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_paste));
            } else
                eyeIcon.setVisibility(GONE);
        } else {
            eyeIcon.setVisibility(VISIBLE);
            if (eyeMode == EyeMode.HIDE)
                eyeIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.eye));
            else
                eyeIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.eye_tapped));
        }
    }

    private void onEyeClicked(View view) {
        // Any exception from the clipboard or text calls is caught and dropped, leaving the field
        // unchanged.
        try {
            if (pasteMode) {
                // Each condition guards the next: a missing clip, no items, a null item, or null
                // or empty text all skip the paste.
                if (pasteEnabled && clipboardManager.getPrimaryClip() != null &&
                        clipboardManager.getPrimaryClip().getItemCount() > 0 &&
                        clipboardManager.getPrimaryClip().getItemAt(0) != null &&
                        clipboardManager.getPrimaryClip().getItemAt(0).getText() != null &&
                        clipboardManager.getPrimaryClip().getItemAt(0).getText().toString().length() > 0) {
                    // Keep only the digits of the clipboard text
                    String regex = "\\d+";
                    String value = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
                    Pattern pattern = Pattern.compile(regex);
                    Matcher match = pattern.matcher(value);
                    StringBuilder builder = new StringBuilder();
                    // find walks every run of digits; for example "12-34 ab5" yields "12", "34"
                    // and "5", joined to "12345".
                    while (match.find()) {
                        builder.append(match.group());
                    }
                    // If the clipboard text holds no digits, the field keeps its current text.
                    if (builder.toString().length() > 0) {
                        passwordEditText.setText(builder.toString());
                    }
                }
            } else {
                // HIDE becomes SHOW with HideReturnsTransformationMethod, which shows plain text;
                // SHOW becomes HIDE with PasswordTransformationMethod, which masks it.
                if (eyeMode == EyeMode.HIDE) {
                    eyeMode = EyeMode.SHOW;
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    eyeMode = EyeMode.HIDE;
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }
}
