/*
 * Shows one report row of a key label and a value text, with optional value icon, action icon and
 * share icon. The share icon sends the value's current text to ShareHelper; action and share icons
 * are marked with VALUE_TAG, and hasActionImage and hasShareTag report what was set.
 */
package app.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.barcode.ShareHelper;
import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.text.StringUtils;
import ui.click.DebouncedClickListener;

public class KeyValueRowView extends InflatedLinearLayout {

    /**
     * Marker string used as a view tag; it is static and not final, so reassigning it changes what
     * hasShareTag matches for every row.
     */
    public static String VALUE_TAG = "value_tag";
    public View rootView;
    public TextView keyView;
    public TextView valueView;
    /**
     * Stays 0 until setActionImageResource gets a nonzero id; hasActionImage checks that it is
     * above 0.
     */
    public int actionImageResourceId;
    public AppCompatImageView valueIconView;
    public AppCompatImageView actionIconView;
    public AppCompatImageView shareIconView;

    public KeyValueRowView(Context context) {
        super(context);
    }

    @Override
    public void bindViews(AttributeSet attrs) {
        rootView = findViewById(ResourceIds.root);
        keyView = (TextView) findViewById(ResourceIds.tv_key);
        valueView = (TextView) findViewById(ResourceIds.tv_value);
        valueIconView = (AppCompatImageView) findViewById(ResourceIds.iv_value_icon);
        actionIconView = (AppCompatImageView) findViewById(ResourceIds.iv_action);
        shareIconView = (AppCompatImageView) findViewById(ResourceIds.iv_share);
        // The action icon gets the tag here on every bind, whether or not it is later shown.
        actionIconView.setTag(VALUE_TAG);
        shareIconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Read at click time, so the latest setValue text is what gets shared.
                String messageToShare = valueView.getText().toString();
                ShareHelper.shareTextFromContext(shareIconView.getContext(), messageToShare);
            }
        });
    }

    @Override
    public void onViewsReady() {

    }

    @Override
    public int getViewLayoutResourceId() {
        return LayoutIds.view_report_key_value;
    }

    public void clearBackground() {
        rootView.setBackground(null);
    }

    public void setHighlightBackground() {
        rootView.setBackground(ContextCompat.getDrawable(rootView.getContext(), DrawableIds.report_row_light_background));
    }

    public void applyTextColors() {
        keyView.setTextColor(ContextCompat.getColor(keyView.getContext(), ColorRes.gray400));
        valueView.setTextColor(ContextCompat.getColor(valueView.getContext(), ColorRes.gray600));
    }

    public void setActionImageContentDescription(String contentDescription) {
        actionIconView.setContentDescription(contentDescription);
    }

    public void setActionImageResource(@DrawableRes int drawableRes) {
        // An id of 0 is ignored, leaving the earlier image and actionImageResourceId in place.
        if (drawableRes != 0) {
            actionImageResourceId = drawableRes;
            actionIconView.setImageResource(drawableRes);
        }
    }

    public void setActionListener(OnClickListener onClickListener) {
        actionIconView.setOnClickListener(onClickListener);
    }

    public void setActionVisibility(int visibility) {
        actionIconView.setVisibility(visibility);
        if(visibility == VISIBLE) {
            // The tag goes on the row itself, not the icon; hiding the icon again does not clear
            // it.
            setTag(VALUE_TAG);
        }
    }

    public void setImageResource(@DrawableRes int drawableRes) {
        // The value icon is made visible before its image is set.
        setValueImageVisibility(View.VISIBLE);
        valueIconView.setImageResource(drawableRes);
    }

    public void setKey(CharSequence key) {
        keyView.setText(key);
    }

    public void setShareVisibility(int visibility) {
        shareIconView.setVisibility(visibility);
        // Once shown, the share icon keeps its tag even if later hidden, so hasShareTag stays
        // true.
        if(visibility == VISIBLE) {
            shareIconView.setTag(VALUE_TAG);
        }
    }

    public void setValue(CharSequence value) {
        valueView.setText(value);
    }

    public void setValueImageVisibility(int visibility) {
        valueIconView.setVisibility(visibility);
    }

    public boolean hasActionImage() {
        return actionImageResourceId > 0;
    }

    public boolean hasShareTag() {
        // True only when the share icon has a tag whose string equals VALUE_TAG, as set by
        // setShareVisibility with VISIBLE.
        return shareIconView.getTag() != null && StringUtils.equalsNullSafe(shareIconView.getTag().toString(), VALUE_TAG);
    }

}
