package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.views.APEditText;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

/**
 * A labelled input: a label above one inner input (an edit text by default), with an optional
 * image on each side and a line under the input. Subclasses swap the inner input by inflating
 * their own layout in inflateLayout; the label, the images and the line keep the same ids in every
 * layout. In text-view mode the inner input shows text but takes no typing.
 */
public class ApLabelEditText extends LinearLayout {
    public TextView label;
    /**
     * The inner input view as inflated; innerInput is the same view when it is a TextView.
     */
    public View innerView;
    public TextView innerInput;
    public ImageView leftImage;
    public ImageView rightImage;
    public View inputLine;
    /**
     * The row that holds the images and the inner input (under the label).
     */
    public View contentLayout;
    public boolean textViewMode = false;

    public ApLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflateLayout(true);
        setupViews(attrs);
        initPriceFormatting(attrs);
    }

    /**
     * Inflates the content into this layout (attached when loadAlways is true) and returns it.
     */
    public View inflateLayout(boolean loadAlways) {
        return LayoutInflater.from(getContext()).inflate(LayoutIds.view_ap_label_edit_text, this, loadAlways);
    }

    public void setupViews(AttributeSet attrs) {
        label = findViewById(ResourceIds.ap_txt_label);
        innerView = findViewById(ResourceIds.ap_edt_input);
        if (innerView instanceof TextView) {
            innerInput = (TextView) innerView;
        }
        leftImage = findViewById(ResourceIds.ap_img_left);
        rightImage = findViewById(ResourceIds.ap_img_right);
        inputLine = findViewById(ResourceIds.line);
        contentLayout = findViewById(R.id.ap_lyt_content);

        if (textViewMode && innerInput != null) {
            // Shown text only: no keyboard, no cursor; the view still takes clicks.
            innerInput.setFocusable(false);
            innerInput.setFocusableInTouchMode(false);
            innerInput.setCursorVisible(false);
        }

        if (attrs == null) {
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AP);
        try {
            setLabel(a.getString(R.styleable.AP_label));
            if (innerInput != null) {
                CharSequence hint = a.getText(R.styleable.AP_android_hint);
                if (hint != null) {
                    innerInput.setHint(hint);
                }
                CharSequence text = a.getText(R.styleable.AP_android_text);
                if (text != null) {
                    innerInput.setText(text);
                }
                int inputType = a.getInt(R.styleable.AP_android_inputType, -1);
                if (inputType != -1 && !textViewMode) {
                    innerInput.setInputType(inputType);
                }
                int maxLength = a.getInt(R.styleable.AP_android_maxLength, -1);
                if (maxLength > 0) {
                    setMaxLength(maxLength);
                }
            }
            setLeftImage(a.getDrawable(R.styleable.AP_leftImage));
            setRightImage(a.getDrawable(R.styleable.AP_rightImage));
            setEnabled(a.getBoolean(R.styleable.AP_android_enabled, true));
        } finally {
            a.recycle();
        }
    }

    /**
     * Hook for subclasses that format the typed text (prices); runs once the inner input exists.
     */
    public void initPriceFormatting(AttributeSet attrs) {
    }

    public TextView getInnerInput() {
        return innerInput;
    }

    public View getInnerView() {
        return innerView;
    }

    public CharSequence getText() {
        return innerInput.getText();
    }

    public void setText(CharSequence text) {
        innerInput.setText(text);
    }

    public void setHint(CharSequence hint) {
        innerInput.setHint(hint);
    }

    public void setInputType(int inputType) {
        innerInput.setInputType(inputType);
    }

    public void setMaxLength(int maxLength) {
        innerInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * An empty or null label hides the label view.
     */
    public void setLabel(CharSequence text) {
        if (label == null) {
            return;
        }
        label.setText(text);
        label.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLabelVisibility(int visibility) {
        if (label != null) {
            label.setVisibility(visibility);
        }
    }

    /**
     * A null drawable hides the image.
     */
    public void setLeftImage(Drawable drawable) {
        setImage(leftImage, drawable);
    }

    public void setLeftImage(int drawableResId) {
        setLeftImage(drawableResId == 0 ? null : getContext().getDrawable(drawableResId));
    }

    public void setRightImage(Drawable drawable) {
        setImage(rightImage, drawable);
    }

    public void setRightImage(int drawableResId) {
        setRightImage(drawableResId == 0 ? null : getContext().getDrawable(drawableResId));
    }

    public ImageView getRightImageView() {
        return rightImage;
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        if (leftImage != null) {
            leftImage.setOnClickListener(listener);
        }
    }

    private static void setImage(ImageView view, Drawable drawable) {
        if (view == null) {
            return;
        }
        view.setImageDrawable(drawable);
        view.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (innerView != null) {
            innerView.setEnabled(enabled);
        }
    }

    /**
     * Passes the listener to the inner input when it is an APEditText; other inputs report no
     * selection changes.
     */
    public void setOnSelectionChange(APEditText.SelectionChangedListener listener) {
        if (innerInput instanceof APEditText) {
            ((APEditText) innerInput).setOnSelectionChangedListener(listener);
        }
    }

    /**
     * Sets the field's visibility; with animate the field fades in (or out before it goes), else
     * the change is at once.
     */
    public void setVisibilityWithAnimation(boolean animate, final int visibility) {
        animate().cancel();
        if (!animate) {
            setAlpha(1f);
            setVisibility(visibility);
        } else if (visibility == VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
            animate().alpha(1f).setDuration(200);
        } else {
            animate().alpha(0f).setDuration(200).withEndAction(() -> {
                setVisibility(visibility);
                setAlpha(1f);
            });
        }
    }
}
