/*
 * Builds a QR share card and fills it with a QR bitmap and a labelled merchant code. initViews
 * inflates the card layout, finds the image view and two text views, sets a highlighted title
 * through AnalyticsLogger.Companion.highlight, and adds the card as a child. setQrCode runs later
 * and writes the code label and the image. It relies on the context that initViews stored.
 */
package com.cyvirel.app.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources3.ColorRes;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;

import com.cyvirel.app.views.widgets.AutoResizeTextView;

import helpers.AnalyticsLogger;

public class ShareQrContainer extends LinearLayout {

    public AutoResizeTextView obnetoCodeView;
    public AppCompatImageView qrImageView;
    public AppCompatTextView apTextView;
    /**
     * Stored by initViews and used by setQrCode to look up the label string.
     */
    public Context context;

    public ShareQrContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated without a parent, so layout params are set by hand on the next line before the
        // view is added.
        View view = inflater.inflate(LayoutIds.container_my_qr_share, null, true);
        view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        qrImageView = (AppCompatImageView) view.findViewById(ResourceIds.ivShareQr);
        obnetoCodeView = (AutoResizeTextView) view.findViewById(ResourceIds.tvObnetoCode);
        apTextView = (AppCompatTextView) view.findViewById(ResourceIds.tvAp);
        String title = context.getResources().getString(StringResourceIds.ap_telepardaz_merchant_share_qr_ap_text);
        apTextView.setText(AnalyticsLogger.Companion.highlight(context, title, ColorRes.red_qr_background));

        addView(view);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setQrCode(Bitmap qrCode, int id) {
        // Text is the localized label, a colon, ten spaces and the id. For id 42 this gives the
        // label followed by ":          42".
        obnetoCodeView.setText(context.getResources().getText(StringResourceIds.ap_telepardaz_merchant_code) + ":" + "          " + String.valueOf(id));
        // A null bitmap leaves the previous image in place while the code text is still updated.
        if (qrCode != null)
            qrImageView.setImageBitmap(qrCode);
    }
}
