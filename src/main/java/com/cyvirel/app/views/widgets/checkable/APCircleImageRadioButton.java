/*
 * A circular radio-button view that inflates its own layout into itself, shows an image in an
 * inner ImageView, and checks itself when clicked. setBackgroundResource is overridden to send
 * resource ids to that inner image, so the circle background is set through the superclass
 * instead. The android:src and android:checked attributes are read once, in init, and applied
 * through the same override and setChecked.
 */
package com.cyvirel.app.views.widgets.checkable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.resources3.DrawableIds;
import com.dorlerio.aspardproject.app.R;

public class APCircleImageRadioButton extends AbsCheckableView {

    public ImageView backgroundImageView;


    public APCircleImageRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }


    /**
     * Empty, so a change in checked state draws nothing extra in this class.
     */
    @Override
    public void updateVisualState(boolean checked) {

    }

    public final void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_ap_circle_radio_button, this, true);

        // This calls the superclass method, so the circle drawable becomes the view's own
        // background. The override would instead reach backgroundImageView, which is only looked
        // up on the next line.
        super.setBackgroundResource(DrawableIds.ap_view_circle_radio_button_bg);
        backgroundImageView = findViewById(R.id.img_background);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                APCircleImageRadioButton.this.toggle();
            }
        });

        // -1 means no android:src was given; the override ignores ids of zero or below, so the
        // inner image keeps what the layout gave it.
        int backgroundResourceId = -1;
        boolean isChecked = false;

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircleRadioButton);
            backgroundResourceId = typedArray.getResourceId(R.styleable.CircleRadioButton_android_src, -1);
            isChecked = typedArray.getBoolean(R.styleable.CircleRadioButton_android_checked, false);

            typedArray.recycle();
        }

        setBackgroundResource(backgroundResourceId);
        setChecked(isChecked);
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Ids of zero or below, such as the -1 default from init, leave the current image
        // unchanged.
        if (resId > 0) {
            backgroundImageView.setImageResource(resId);
        }
    }

    @Override
    public void toggle() {
        // Only an unchecked button toggles, so a click can check it but never uncheck it;
        // unchecking needs setChecked.
        if (!isChecked()) {
            super.toggle();
        }
    }
}
