/*
 * A RelativeLayout that builds its own toolbar as its first child in the constructor and lays the
 * next added child out below it. The toolbar resource, hidden state, disabled state, progress
 * style and reset behaviour all come from XML attributes. A full-size ProgressView can be laid
 * over the content with showProgress and taken off with dismissProgress. Whether it is on screen
 * is found by its tag, not kept as a flag. The toolbar's views are disabled while progress shows
 * and re-enabled after it is dismissed, and resetLoading decides whether a dismissed progress view
 * is reused or rebuilt.
 */
package com.cyvirel.app.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import loading.ProgressView;

import app.resources3.LayoutIds;
import app.resources3.StringResourceIds;
import res.Styleables;

import progress.ProgressMessage;

public final class APRootLayout extends RelativeLayout {

    public static final String TAG = "APRootLayout";

    /**
     * Tag set on the progress view; isProgressShowing looks for a descendant with this tag, so the
     * tag is the only record of whether progress is attached.
     */
    public static final String PROGRESS_TAG = ProgressView.class.getSimpleName();

    /**
     * Holds the ProgressType attribute, defaulting to code 0 from progressType.defaultProgress
     * when the attribute or attrs is absent.
     */
    public int progressStyle;
    public ProgressView progressDialog;
    public View toolbar;
    /**
     * Boxed, but the constructor always sets it to a non-null value before showProgress unboxes
     * it.
     */
    public Boolean resetLoading;
    /**
     * When true, the toolbar's views are disabled right after inflation, and enableViews then
     * leaves its leaf views disabled.
     */
    public boolean disableButtons;

    public APRootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public APRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are set before attributes are read, so they stand when attrs or the TypedArray
        // is null.
        this.progressStyle = progressType.codeOf(progressType.defaultProgress);
        this.resetLoading = false;
        this.disableButtons = false;
        boolean hideToolbar = false;
        int toolbarLayoutId = LayoutIds.default_toolbar;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleables.APRootLayout, defStyleAttr,
                    0);
            if (array != null) {
                hideToolbar = array.getBoolean(Styleables.APRootLayout_toolbar_hide,
                        false);
                progressStyle = array
                        .getInt(Styleables.APRootLayout_ProgressType,
                                progressType.codeOf(progressType
                                        .defaultProgress));

                this.disableButtons = array
                        .getBoolean(Styleables.APRootLayout_disableButtons,
                                false);

                this.resetLoading = array
                        .getBoolean(Styleables.APRootLayout_resetLoading,
                                false);

                toolbarLayoutId = array.getResourceId(Styleables.APRootLayout_toolbar_layout_id,
                        LayoutIds.default_toolbar);
                // Recycled only after every value is read; the array must not be touched after
                // this.
                array.recycle();
            }
        }
        setTag(TAG);

        // Runs after disableButtons is read, so inflateToolbar can disable the toolbar at once.
        inflateToolbar(toolbarLayoutId, hideToolbar);
    }

    // Views tagged with toolbar_tag_no_disable stay enabled
    public final void disableViews(View view) {
        // Depth-first walk over the view and all its descendants; a null view ends that branch.
        if (view != null) {
            if (view.getTag() == null || !view.getTag().toString()
                    .equals(getContext().getString(StringResourceIds.toolbar_tag_no_disable))) {
                view.setEnabled(false);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    disableViews(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }

    /**
     * Every ViewGroup is re-enabled, but leaf views only when disableButtons is false, so with it
     * set a container becomes enabled while its buttons stay off.
     */
    public final void enableViews(View toolbar) {
        if (toolbar != null) {
            if (!disableButtons) {
                toolbar.setEnabled(true);
            }
            if (toolbar instanceof ViewGroup) {
                toolbar.setEnabled(true);
                for (int i = 0; i < ((ViewGroup) toolbar).getChildCount(); i++) {
                    enableViews(((ViewGroup) toolbar).getChildAt(i));
                }
            }
        }
    }

    public void dismissProgress() {
        // Acts only while the view is attached; the ProgressView object stays cached for the next
        // showProgress unless resetLoading drops it.
        if (progressDialog != null && isProgressShowing()) {
            progressDialog.hide();
            enableViews(toolbar);
            // Removing the view clears the tag match, so the next showProgress adds it again.
            removeView(progressDialog);
        }
    }

    public void hideToolbar() {
        if (hasToolbar()) {
            toolbar.setVisibility(GONE);
        }
    }

    public final void inflateToolbar(int layoutId, boolean hideToolbar) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot false returns the toolbar itself with this layout's params; toolbar is
        // assigned before addView, so onViewAdded sees one child and adds no BELOW rule to it.
        toolbar = inflater.inflate(layoutId, this, false);
        addView(toolbar);
        if (hideToolbar) {
            hideToolbar();
        }
        if (disableButtons) {
            disableViews(toolbar);
        }
    }

    public boolean isProgressShowing() {
        return findViewWithTag(PROGRESS_TAG) != null;
    }

    public final boolean hasToolbar() {
        return toolbar != null;
    }

    public int getToolbarId() {
        // Callers check hasToolbar first.
        return toolbar.getId();
    }

    public void showProgress(boolean disableToolbar, ProgressMessage message) {
        // Drops the cached view, unless it is still attached, so a new ProgressView is built on this call.
        if (resetLoading && !isProgressShowing()) {
            progressDialog = null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressView(getContext());
            progressDialog.prepare();
            progressDialog.setTag(PROGRESS_TAG);
        }
        // The attachment guard makes repeated calls while progress is showing add nothing.
        if (!isProgressShowing()) {
            LayoutParams progressLayoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // With disableToolbar false the progress sits below the toolbar, which stays visible
            // but is disabled by disableViews. With true it fills the whole layout over the
            // toolbar.
            if (hasToolbar() && !disableToolbar) {
                progressLayoutParams.addRule(BELOW, getToolbarId());
            }
            addView(progressDialog, progressLayoutParams);
            progressDialog.show();
            disableViews(toolbar);
        }
    }

    public void showToolbar() {
        if (hasToolbar()) {
            toolbar.setVisibility(VISIBLE);
        }
    }

    // The first view added after the toolbar is placed below it
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // A count of 2 means the toolbar plus this child, so only the first child after the
        // toolbar gets the rule.
        if (hasToolbar() && getChildCount() == 2) {
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.addRule(BELOW, getToolbarId());
            child.setLayoutParams(params);
            child.invalidate();
            invalidate();
        }
    }

    public void setMessage(String message) {
        // A message sent before the first showProgress is dropped, since no ProgressView exists
        // yet.
        if (message != null && progressDialog != null) {
            progressDialog.setMessage(message);
        }
    }

    /**
     * Maps each progress style to the integer code used for the ProgressType attribute.
     */
    public enum progressType {
        defaultProgress(0);

        private final int code;

        progressType(int code) {
            this.code = code;
        }

        public static int codeOf(progressType type) {
            return type.getCode();
        }

        public int getCode() {
            return code;
        }
    }
}
