/*
 * Row widget with a key text, a value text, an optional value icon, an action icon with a
 * caller-supplied listener, and a share icon. initViews binds the views and makes the share icon
 * share the current value text. The remaining methods restyle the row or toggle icons. valueTag
 * marks views: setShareVisibility(VISIBLE) tags the share icon, and isShareTagged checks for that
 * tag.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.resources3.LayoutIds;
import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;

import app.barcode.ShareHelper;

import app.text.StringUtils;

import ui.click.DebouncedClickListener;

public class ApKeyValueView extends BaseCustomView {

    public View rootView;
    public TextView keyView;
    public TextView valueView;
    public AppCompatImageView valueIconView;
    public AppCompatImageView actionIconView;
    public AppCompatImageView shareIconView;
    public int actionResourceId;
    /**
     * Marker string compared by isShareTagged and set as a tag by the visibility setters.
     */
    public static String valueTag = "value_tag";

    public ApKeyValueView(Context context) {
        super(context);
    }

    public ApKeyValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewLayoutResourceId() {
        return LayoutIds.view_report_key_value;
    }

    @Override
    public void initViews(AttributeSet attrs) {
        rootView = findViewById(ResourceIds.root);
        keyView = findViewById(ResourceIds.tv_key);
        valueView = findViewById(ResourceIds.tv_value);
        valueIconView = findViewById(ResourceIds.iv_value_icon);
        actionIconView = findViewById(ResourceIds.iv_action);
        shareIconView = findViewById(ResourceIds.iv_share);
        
        // The action icon is tagged at init whatever its visibility. The share icon gets the tag
        // only through setShareVisibility.
        actionIconView.setTag(valueTag);
        shareIconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The value text is read when the icon is clicked, so it reflects the latest
                // setValue.
                ShareHelper.shareTextFromContext(shareIconView.getContext(), valueView.getText().toString());
            }
        });
    }

    /**
     * Left empty because every setter writes straight to its view.
     */
    @Override
    public void refreshViews() {

    }

    /**
     * True only after setShareVisibility(VISIBLE) has run. Hiding the icon later does not clear
     * the tag.
     */
    public boolean isShareTagged() {
        return shareIconView.getTag() != null && StringUtils.equalsNullSafe(shareIconView.getTag().toString(), valueTag);
    }

    public boolean hasActionImage() {
        // Stays false until setActionImageResource receives a nonzero id.
        return actionResourceId > 0;
    }

    public void applyTextColors() {
        keyView.setTextColor(ContextCompat.getColor(keyView.getContext(), ColorRes.gray400));
        valueView.setTextColor(ContextCompat.getColor(valueView.getContext(), ColorRes.gray600));
    }

    public void clearBackground() {
        rootView.setBackground(null);
    }

    public void setLightBackground() {
        rootView.setBackground(ContextCompat.getDrawable(rootView.getContext(), DrawableIds.report_row_light_background));
    }

    public void setActionImageResource(int imageId) {
        // An id of zero is ignored, so the previous image and actionResourceId remain.
        if (imageId != 0) {
            this.actionResourceId = imageId;
            actionIconView.setImageResource(imageId);
        }
    }

    public void setActionListener(View.OnClickListener listener) {
        actionIconView.setOnClickListener(listener);
    }

    public void setKey(CharSequence key) {
        keyView.setText(key);
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }

    public void setActionVisibility(int visibility) {
        actionIconView.setVisibility(visibility);
        // VISIBLE tags the row view itself, not the icon. Any other visibility leaves existing
        // tags unchanged.
        if (visibility == VISIBLE) {
            this.setTag(valueTag);
        }
    }

    public void setImageResource(int imageId) {
        // Setting an image also makes the value icon visible.
        setValueImageVisibility(VISIBLE);
        valueIconView.setImageResource(imageId);
    }
    
    public void setValueImageVisibility(int visibility) {
        valueIconView.setVisibility(visibility);
    }

    public void setShareVisibility(int visibility) {
        shareIconView.setVisibility(visibility);
        if (visibility == VISIBLE) {
            shareIconView.setTag(valueTag);
        }
    }
}
