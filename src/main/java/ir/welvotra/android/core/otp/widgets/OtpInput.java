/*
 * Composite form field that inflates a layout holding a label, an edit text, a guideline, a clear
 * icon and a logo image, and keeps references to those views. The constructor reads hint, label
 * text, input type, max length and max lines from XML attributes, falling back to string resources
 * or defaults, then applies the hint, label and length filter to the inner views. Tapping the
 * container focuses the edit text and opens the keyboard, tapping the clear icon empties it, and a
 * text watcher hides the clear icon while the text is empty. The remaining setters change the
 * label, hint, input mode, logo and guideline on the already inflated views.
 */
package ir.welvotra.android.core.otp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dorlerio.aspardproject.app.R;
import extensions.ViewUtils;

import kotlin.Unit;

/**
 * Input field with a label, a clear button and a bank logo.
 */
public final class OtpInput extends ConstraintLayout {
    public AppCompatTextView labelText;
    public AppCompatEditText editText;
    public Guideline guideLine1;
    /**
     * Starts as 80 dp converted to pixels; setGuide1ConstraintEnd overwrites it with the dp value
     * it was given.
     */
    public float constraintEndGuide = dpToPx(80);
    public AppCompatImageView ivClearText;
    public ConstraintLayout root;

    public int maxLength = 100;
    public int maxLines;
    public int inputType;
    public AppCompatImageView bankLogoIv;

    public String tvLabelText;

    public String edHint;

    public OtpInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as parent, so the lookups below search the new children; each
        // cast expects the layout to declare that id with that view type.
        View inflate = inflate(context, R.layout.root_otp_input, this);
        View findViewById = inflate.findViewById(R.id.root_container_otp_input);
        setRoot((ConstraintLayout) findViewById);
        View findViewById2 = inflate.findViewById(R.id.tv_otp_label);
        setLabelText((AppCompatTextView) findViewById2);
        View findViewById3 = inflate.findViewById(R.id.ed_otp_input);
        setEditText((AppCompatEditText) findViewById3);
        View findViewById4 = inflate.findViewById(R.id.guide_otp_input);
        setGuideLine1((Guideline) findViewById4);
        View findViewById5 = inflate.findViewById(R.id.iv_otp_clear_text);
        setIvClearText((AppCompatImageView) findViewById5);
        View findViewById6 = inflate.findViewById(R.id.iv_otp_bank_logo);
        this.bankLogoIv = (AppCompatImageView) findViewById6;
        // Every attribute is copied into a field before recycle(), after which the TypedArray must
        // not be read again.
        TypedArray obtainStyledAttrs = context.obtainStyledAttributes(attrs, R.styleable.OtpInput);
        String string = obtainStyledAttrs.getString(R.styleable.OtpInput_android_hint);
        if (string == null) {
            string = context.getString(R.string.otp_enter_first_password);
        }
        this.edHint = string;
        String str;
        String string2 = obtainStyledAttrs.getString(R.styleable.OtpInput_android_text);
        if (string2 != null) {
            str = string2;
        } else {
            str = context.getString(R.string.otp_label_pass);
        }
        this.tvLabelText = str;
        this.inputType = obtainStyledAttrs.getInt(R.styleable.OtpInput_android_inputType, 0);
        // Goes through setMaxLength so the limit is both stored and installed as a length filter
        // on the edit text.
        setMaxLength(obtainStyledAttrs.getInt(R.styleable.OtpInput_android_maxLength, 100));
        this.maxLines = obtainStyledAttrs.getInt(R.styleable.OtpInput_android_maxLines, 1);
        obtainStyledAttrs.recycle();
        setInnerEditTextHint(this.edHint);
        setInnerLabelText(str);
        // The lambdas return Unit because the click helper takes a Kotlin function.
        ViewUtils.onClick(getRoot(), it -> {
            getEditText().requestFocus();
            ViewUtils.showKeyboard(getEditText());
            return Unit.INSTANCE;
        });
        ViewUtils.onClick(getIvClearText(), it -> {
            clearEditText();
            return Unit.INSTANCE;
        });
        getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the icon only for an empty, non-null sequence; a null sequence falls to
                // the else branch and shows it.
                if (s != null && s.length() == 0) {
                    ViewUtils.invisible(OtpInput.this.getIvClearText());
                } else {
                    ViewUtils.visible(OtpInput.this.getIvClearText());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Clears the Editable in place, which fires the text watcher and so hides the clear icon; does
     * nothing when there is no Editable.
     */
    public final void clearEditText() {
        Editable text = getEditText().getText();
        if (text != null) {
            text.clear();
        }
    }

    /**
     * Uses the system display density rather than this view's context and does not round: 80 dp at
     * density 2.625 gives 210.0.
     */
    public final float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * A later setInnerLabelText, or the CARD input type, makes the label visible again but leaves
     * the guideline hidden.
     */
    public final void hideLabelAndGuide() {
        ViewUtils.gone(getLabelText());
        setGuide1ConstraintEnd(0.0f);
        ViewUtils.gone(getGuideLine1());
    }

    public final ImageView getBankLogoIv() {
        return this.bankLogoIv;
    }

    public final float getConstraintEndGuide() {
        return this.constraintEndGuide;
    }

    public final String getEdHint() {
        return this.edHint;
    }

    public final AppCompatEditText getEditText() {
        return this.editText;
    }

    public final Guideline getGuideLine1() {
        return this.guideLine1;
    }

    public final String getInnerEditText() {
        return String.valueOf(getEditText().getText());
    }

    public final int getInputType() {
        return this.inputType;
    }

    public final AppCompatImageView getIvClearText() {
        return this.ivClearText;
    }

    public final AppCompatTextView getLabelText() {
        return this.labelText;
    }

    public final int getMaxLength() {
        return this.maxLength;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    public final ConstraintLayout getRoot() {
        return this.root;
    }

    public final String getText() {
        return String.valueOf(getEditText().getText());
    }

    public final String getTvLabelText() {
        return this.tvLabelText;
    }

    public final void setConstraintEndGuide(float constraintEndGuide) {
        this.constraintEndGuide = constraintEndGuide;
        invalidate();
    }

    public final void setEdHint(String edHint2) {
        this.edHint = edHint2;
    }

    public final void setEditText(AppCompatEditText appCompatEditText) {
        this.editText = appCompatEditText;
    }

    public final void setEditTextMaxLines(int maxLines2) {
        getEditText().setMaxLines(maxLines2);
    }

    /**
     * setFilters replaces the whole filter array, so any filter set earlier on the edit text is
     * dropped; maxlength 6 lets at most six characters in.
     */
    public final void setEditTextMaxlength(int maxlength) {
        getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
    }

    /**
     * The pixel value is truncated: 10 dp at density 2.625 is 26.25, so the guideline end becomes
     * 26 px, while the dp value 10 is what gets stored.
     */
    public final void setGuide1ConstraintEnd(float end) {
        getGuideLine1().setGuidelineEnd((int) dpToPx(end));
        setConstraintEndGuide(end);
        invalidate();
    }

    public final void setGuideLine1(Guideline guideline) {
        this.guideLine1 = guideline;
    }

    /**
     * Only positive ids load an image and set View.VISIBLE; zero or a negative id sets
     * View.INVISIBLE instead.
     */
    public final void setImage(int resId) {
        if (resId > 0) {
            this.bankLogoIv.setVisibility(0);
            this.bankLogoIv.setImageResource(resId);
        } else {
            this.bankLogoIv.setVisibility(4);
        }
    }

    /**
     * CARD and NUMBER set the same input type value; CARD also swaps in the card-number label and
     * hint, which makes the label visible. A null type throws, since switching on an enum
     * dereferences it.
     */
    public final void setInnerEditInputType(OtpInput$Companion$EnumEditTextType type) {
        switch (type) {
            case PASSWORD:
                // text password
                getEditText().setInputType(129);
                break;
            case TEXT:
                getEditText().setInputType(1);
                break;
            case CARD:
                String string = getContext().getString(R.string.otp_card_number);
                setInnerLabelText(string);
                String string2 = getContext().getString(R.string.otp_hint_card_number);
                setInnerEditTextHint(string2);
                getEditText().setInputType(2);
                break;
            case NUMBER:
                getEditText().setInputType(2);
                break;
            default:
                break;
        }
    }

    public final void setInnerEditTextHint(String hint) {
        getEditText().setHint(hint);
    }

    /**
     * Forces the label visible before setting its text, undoing an earlier hideLabelAndGuide for
     * the label only.
     */
    public final void setInnerLabelText(String text) {
        getLabelText().setVisibility(0);
        getLabelText().setText(text);
    }

    public final void setInputType(int i) {
        this.inputType = i;
    }

    public final void setIvClearText(AppCompatImageView appCompatImageView) {
        this.ivClearText = appCompatImageView;
    }

    public final void setLabelText(AppCompatTextView appCompatTextView) {
        this.labelText = appCompatTextView;
    }

    /**
     * Keeps the field and the edit text's filter in step; assigning maxLength directly would not
     * touch the filter.
     */
    public final void setMaxLength(int maxLength2) {
        this.maxLength = maxLength2;
        setEditTextMaxlength(maxLength2);
    }

    public final void setMaxLines(int i) {
        this.maxLines = i;
    }

    public final void setRoot(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }

    public final void setTvLabelText(String str) {
        this.tvLabelText = str;
    }
}
