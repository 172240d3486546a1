/*
 * Loading overlay. init inflates one layout, keeps its child views in public fields, applies
 * optional XML attributes and then attaches the layout as the only child. Callers then pick a
 * mode: showProgressOnly shows just the spinner, while showFlightLoading and showBusLoading show a
 * loading image, counter and description, plus an ad image when one is given. show and hide toggle
 * the whole view, and setTransparentMode picks its background.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlerio.aspardproject.app.R;

import base.app.core.fonts.FontManager;
import base.app.core.media.ImageLoader;
import base.app.core.media.urls.ImageUrlHelper;
import base.ui.res.attrs.Styleables;

/**
 * View for show loading with ad content
 */
public final class APLoadingView extends LinearLayout {

    public RelativeLayout rootLayout;
    public TextView messageView;
    public TextView adsDescriptionView;
    public TextView counterText;
    public SimpleDraweeView adsImage;
    public SimpleDraweeView loadingImage;
    public ContentLoadingProgressBar progressBar;

    public APLoadingView(Context context) {
        super(context, null, 0);
        init(context, null, 0);
    }

    public APLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context, attrs, 0);
    }

    public APLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // The layout is inflated with attachToRoot false and added only at the end of init, so the
        // child lookups and attribute handling below run on a detached tree.
        View loadingView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_loading_view, this, false);
        messageView = (TextView) loadingView.findViewById(R.id.loadingViewMessage);
        progressBar = (ContentLoadingProgressBar) loadingView.findViewById(R.id.loadingViewOuter);
        loadingImage = (SimpleDraweeView) loadingView.findViewById(R.id.CustomLoadingView);
        adsImage = (SimpleDraweeView) loadingView.findViewById(R.id.adsView);
        counterText = (TextView) loadingView.findViewById(R.id.textCounter);
        adsDescriptionView = (TextView) loadingView.findViewById(R.id.adsDescription);
        rootLayout = (RelativeLayout) loadingView.findViewById(R.id.loading_layout_root_view);
        FontManager.applyFont(rootLayout);
        if (attrs != null) {
            // Indices 0 to 4 are read by position in Styleables.APLoadingView, so reordering that
            // styleable changes which value lands where.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.APLoadingView, defStyleAttr, 0);
            if (typedArray != null) {

                String msg = typedArray.getString(2);
                if (msg != null && !msg.isEmpty()) {
                    messageView.setText(msg);
                }

                // Integer.MIN_VALUE marks an absent attribute, so color and size are applied only
                // when the XML sets them.
                int textColor = typedArray.getColor(1, Integer.MIN_VALUE);
                if (textColor > Integer.MIN_VALUE) {
                    messageView.setTextColor(textColor);
                }

                int textSize = typedArray.getDimensionPixelSize(0, Integer.MIN_VALUE);
                if (textSize > Integer.MIN_VALUE) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // State defaults to 1, so a view declared without it starts hidden (GONE); any
                // other value shows it.
                int state = typedArray.getInt(3, 1);
                if (state == 1) {
                    hide();
                } else {
                    show();
                }

                // Without the flag the background is the dim color; false gives an opaque black
                // background.
                boolean transparentMode = typedArray.getBoolean(4, true);
                setTransparentMode(transparentMode);

                // The array is returned to the pool once all five values are read and must not be
                // used afterward.
                typedArray.recycle();
            }
        }

        addView(loadingView);
        postInvalidate();
    }

    public void hide() {
        // GONE removes the whole overlay from layout, so it takes no space, unlike INVISIBLE.
        this.setVisibility(View.GONE);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void setAdsDescription(String adsDescription) {
        adsDescriptionView.setText(adsDescription);
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }

    public void setTransparentMode(boolean mode) {
        if (mode)
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.progress_dialog_dim_color));
        else
            setBackgroundColor(Color.BLACK);
    }

    public void showProgressOnly(Context context) {
        loadingImage.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        adsImage.setVisibility(GONE);
        counterText.setVisibility(GONE);
        adsDescriptionView.setVisibility(GONE);
    }

    /**
     * Flight mode loads a bundled drawable into the loading image. The ad is shown only when the
     * helper turns adsImageURI into a non-empty URL; otherwise the ad image is GONE, so no empty
     * frame remains.
     */
    public void showFlightLoading(Context context, String adsImageURI) {

        progressBar.setVisibility(GONE);
        loadingImage.setVisibility(VISIBLE);
        counterText.setVisibility(VISIBLE);
        adsDescriptionView.setVisibility(VISIBLE);

        //Show ap loading view Image
        ImageLoader.getInstance().loadResource(context, R.drawable.flight_loading_view, loadingImage, 0);
        if (!ImageUrlHelper.instance.toImageUrl(adsImageURI).equals("")) {
            adsImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadUrl(context, ImageUrlHelper.instance.toImageUrl(adsImageURI), adsImage);
        } else {
            adsImage.setVisibility(GONE);

        }

    }

    public void showBusLoading(Context context, String adsImageURI) {

        progressBar.setVisibility(GONE);
        loadingImage.setVisibility(VISIBLE);
        counterText.setVisibility(VISIBLE);
        adsDescriptionView.setVisibility(VISIBLE);

        // The 200 by 220 size and the 40 margin below are raw pixels, not scaled by screen
        // density, so the image is physically smaller on denser screens.
        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(200, 220);
        rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingImage.setLayoutParams(rllp);

        RelativeLayout.LayoutParams rllp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This places the counter under the loading image by its id. These layout params stay in
        // effect if showFlightLoading is called later, since that method does not reset them.
        rllp2.addRule(RelativeLayout.BELOW, R.id.CustomLoadingView);
        rllp2.setMargins(0, 40, 0, 0);
        counterText.setLayoutParams(rllp2);
        counterText.setGravity(Gravity.CENTER);

        ImageLoader.getInstance().loadResource(context, R.drawable.bus_loading, loadingImage, 0);
        if (!ImageUrlHelper.instance.toImageUrl(adsImageURI).equals("")) {
            adsImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().loadUrl(context, ImageUrlHelper.instance.toImageUrl(adsImageURI), adsImage);
        } else {
            adsImage.setVisibility(GONE);

        }

    }

}
