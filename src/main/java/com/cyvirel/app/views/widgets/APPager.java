/*
 * Builds a card-style pager bar from an inflated layout: two side buttons, a content area, three
 * text lines and an optional arrow indicator. The constructor reads styled attributes, then
 * initView inflates the layout, keeps references to its parts in public fields and attaches it.
 * Every setter here writes straight to those fields, so it must run after construction. Background
 * calls are routed to the inner card instead of to this layout.
 */
package com.cyvirel.app.views.widgets;

import com.dorlerio.aspardproject.app.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class APPager extends LinearLayout {


    public TextView leftImageView;
    public TextView rightImageView;

    public ViewGroup contentView;

    public TextView text1View;
    public TextView text2View;

    public TextView text3View;

    public ImageView indicatorView;
    public View separatorLeft;
    public View separatorRight;

    public CardView cardView;

    /**
     * With no attributes, the defaults are a white card, button text kept, no indicator and a
     * corner radius of 8. getDimension returns pixels, and the fallback of 8 is used as-is. The
     * array is recycled once it has been read.
     */
    public APPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        int bgColor = Color.WHITE;
        boolean hideButtons = false;
        boolean showIndicator = false;
        float cornerSize = 8;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.APPager, 0, 0);
            if (typedArray != null) {
                bgColor = typedArray.getColor(R.styleable.APPager_backgroundColor, Color.WHITE);
                hideButtons = typedArray.getBoolean(R.styleable.APPager_hideButtonText, false);
                showIndicator = typedArray.getBoolean(R.styleable.APPager_showArrowIndicator, false);
                cornerSize = typedArray.getDimension(R.styleable.APPager_cornerRadius, 8);
                typedArray.recycle();
            }
        }
        initView(context, bgColor, cornerSize, hideButtons, showIndicator);
    }

    public final void initView(Context context,
                          int bgColor,
                          float cornerRadius,
                          boolean hideButtonText,
                          boolean showArrowIndicator) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching, so the fields can be wired first; the single
        // addView at the end then adds the whole tree as this layout's child.
        View view = inflater.inflate(R.layout.view_appager, this, false);
        cardView = (CardView) view.findViewById(R.id.cvPager);
        cardView.setCardBackgroundColor(bgColor);
        cardView.setRadius(cornerRadius);
        contentView = (ViewGroup) view.findViewById(R.id.llPagerContent);
        leftImageView = (TextView) view.findViewById(R.id.imgLeft);
        rightImageView = (TextView) view.findViewById(R.id.imgRight);
        text1View = (TextView) view.findViewById(R.id.tv1);
        text2View = (TextView) view.findViewById(R.id.tv2);
        text3View = (TextView) view.findViewById(R.id.tv3);
        indicatorView = (ImageView) view.findViewById(R.id.appagerIndicator);
        separatorLeft = view.findViewById(R.id.separatorLeft);
        separatorRight = view.findViewById(R.id.separatorRight);

        // Clearing only empties the side buttons' text; the buttons stay visible.
        clearImageTexts(hideButtonText);

        if (showArrowIndicator) {
            indicatorView.setVisibility(VISIBLE);
        } else {
            // GONE is used rather than INVISIBLE, so the indicator takes no room when it is off.
            indicatorView.setVisibility(GONE);
        }

        addView(view);
    }

    /**
     * When hide is false, nothing happens and any existing button text is kept.
     */
    public void clearImageTexts(boolean hide) {
        if (hide) {
            leftImageView.setText("");
            rightImageView.setText("");
        }
    }

    /**
     * Overridden so that callers colour the rounded card rather than the outer layout behind its
     * corners.
     */
    @Override
    public void setBackgroundColor(int bgColor) {
        cardView.setCardBackgroundColor(bgColor);
    }

    @Override
    public void setBackgroundResource(int bgResource) {
        cardView.setBackgroundResource(bgResource);
    }

    /**
     * Each of the three click setters attaches its listener to one inner view: the content area,
     * or one of the side buttons.
     */
    public void setContentOnClickListener(OnClickListener clickListener) {
        contentView.setOnClickListener(clickListener);
    }

    public void setLeftImageOnClickListener(OnClickListener clickListener) {
        leftImageView.setOnClickListener(clickListener);
    }

    public void setRightImageOnClickListener(OnClickListener clickListener) {
        rightImageView.setOnClickListener(clickListener);
    }

    public void setText1(String text) {
        text1View.setText(text);
    }

    public void setText2(String text) {
        text2View.setText(text);
    }

    public void setText3(String text) {
        text3View.setText(text);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and passes it straight to the text view.
     */
    public void setVisibilityOfText1(int visibility) {
        text1View.setVisibility(visibility);
    }

    public void setVisibilityOfText2(int visibility) {
        text2View.setVisibility(visibility);
    }

    public void setVisibilityOfText3(int visibility) {
        text3View.setVisibility(visibility);
    }

    /**
     * Shows both side buttons with their separators, once a page has set their texts (they may
     * have been cleared or hidden by the card's attributes).
     */
    public void setupButtons() {
        leftImageView.setVisibility(VISIBLE);
        rightImageView.setVisibility(VISIBLE);
        if (separatorLeft != null) separatorLeft.setVisibility(VISIBLE);
        if (separatorRight != null) separatorRight.setVisibility(VISIBLE);
    }
}
