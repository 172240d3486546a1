/*
 * Horizontal composite edit field that inflates a rounded edit-text layout and draws white
 * half-circle caps at the ends of its main layout. init inflates the layout and keeps references
 * to the main layout, the edit-text wrapper, the edit text and the right image. onLayout gives the
 * main layout side margins of half its height and reserves the image's width on the edit text's
 * right. onDraw paints two circles of that radius at the main layout's left and right edges.
 * Background setters are redirected to the main layout.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

import app.barcode.NumberNormalizer;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;

public class APRoundEditText extends LinearLayout {

    public LinearLayout editTextLayout;
    public LinearLayout mainLayout;
    public AppCompatEditText editText;
    public ImageView rightImage;
    /**
     * Shared by every onDraw call, which sets its style and color again each time.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public APRoundEditText(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, -1);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    public final void init(Context context, int defStyle) {
        // A layout group skips onDraw by default; without this call the end circles would not be
        // painted.
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent for layout params but not attached, then added explicitly
        // at the end of init.
        View view = inflater.inflate(LayoutIds.view_ap_round_edittext, this, false);
        setOrientation(HORIZONTAL);

        mainLayout = view.findViewById(ResourceIds.llMain);
        editTextLayout = view.findViewById(ResourceIds.llEditText);
        rightImage = view.findViewById(ResourceIds.imgRight);
        editText = view.findViewById(ResourceIds.editText);

        addView(view);
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnEditTextClickListener(View.OnClickListener onclickListener) {
        editText.setOnClickListener(onclickListener);
    }

    public void setRightImageOnClickListener(OnClickListener onclickListener) {
        rightImage.setOnClickListener(onclickListener);
    }

    public void setVisibilityOfRightImage(int visibilityOfRightImage) {
        rightImage.setVisibility(visibilityOfRightImage);
    }

    public CharSequence getText() {
        // Returns the content after NumberNormalizer.normalize, not the raw editor text; use
        // getInnerEditText for the raw field.
        return NumberNormalizer.normalize(editText.getText().toString());
    }

    public AppCompatEditText getInnerEditText() {
        return editText;
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Redirected so the background covers only the main layout, which lies between the circles
        // drawn in onDraw.
        mainLayout.setBackgroundResource(resId);
    }

    @Override
    public void setBackgroundColor(int color) {
        mainLayout.setBackgroundColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStrokeWidth(30);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // The circle centers sit at the main layout's x position and at x plus its width, at half
        // its height. For a 40 pixel tall main layout each radius is 20, which fills the 20 pixel
        // side margins set in onLayout.
        canvas.drawCircle(mainLayout.getX(), mainLayout.getHeight() / 2, mainLayout.getHeight() / 2, paint);
        canvas.drawCircle(mainLayout.getX() + mainLayout.getWidth(), mainLayout.getHeight() / 2, mainLayout.getHeight() / 2, paint);

        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        // New params are built on each layout pass, using the main layout's current height. The
        // resulting margins leave room for the end circles.
        ViewGroup.MarginLayoutParams mainLayouts = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mainLayouts.setMargins(mainLayout.getHeight() / 2, 0, mainLayout.getHeight() / 2, 0);
        mainLayout.setLayoutParams(mainLayouts);

        LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A right margin equal to the image's width keeps the text from running under the image.
        etParams.setMargins(0, 0, rightImage.getWidth(), 0);
        editTextLayout.setLayoutParams(etParams);


    }
}
