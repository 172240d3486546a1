/*
 * A RelativeLayout root that always inflates a toolbar as its first child, places the next added
 * child below it, and can overlay a loading view that blocks toolbar input. XML attributes read in
 * the constructor choose the toolbar layout, whether the toolbar starts hidden, whether its
 * buttons stay disabled, the progress type code, and whether the loading view is rebuilt.
 * showLoading attaches the loading view, below the toolbar unless full screen, and disables the
 * toolbar tree. hideLoading stops and removes it and enables the toolbar again. The loading view
 * is found by its tag, so at most one is attached at a time.
 */
package ir.welvotra.android.core.architecturelegacy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.resources11.LayoutRes;
import app.resources11.StringResources;
import com.dorlerio.aspardproject.app.R;

import ir.welvotra.android.core.ui.loading.LoadingView;

public final class APRootLayout extends RelativeLayout {
    public static final String TAG = "APRootLayout";
    public static final String LOADING_VIEW_TAG = LoadingView.class.getSimpleName();
    public LoadingView loadingView;
    public View toolbar;
    /**
     * Defaults to 0, the code of defaultProgress, when no ProgressType attribute is given.
     */
    public int progressTypeCode = progressType.codeOf(progressType.defaultProgress);
    public Boolean resetLoading = false;
    public boolean disableButtons = false;

    public APRootLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public APRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        boolean isToolbarHide = false;
        int toolbarLayout = LayoutRes.default_toolbar;
        if (attrs != null) {
            // Attributes absent from the XML keep the defaults passed to each getter, and recycle
            // returns the TypedArray to the framework.
            TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.APRootLayout, defStyle, 0);
            if (attr != null) {
                isToolbarHide = attr.getBoolean(R.styleable.APRootLayout_toolbar_hide, false);
                progressTypeCode = attr.getInt(R.styleable.APRootLayout_ProgressType, progressType.codeOf(progressType.defaultProgress));
                disableButtons = attr.getBoolean(R.styleable.APRootLayout_disableButtons, false);
                resetLoading = attr.getBoolean(R.styleable.APRootLayout_resetLoading, false);
                toolbarLayout = attr.getResourceId(R.styleable.APRootLayout_toolbar_layout_id, LayoutRes.default_toolbar);
                attr.recycle();
            }
        }
        setTag(TAG);
        // The toolbar is added during construction, so it is child 0 before any XML children
        // arrive, which the child-count check in onViewAdded depends on.
        inflateToolbar(toolbarLayout, isToolbarHide);
    }

    /**
     * Walks the whole tree depth first; a view whose tag equals the toolbar_tag_no_disable string
     * stays enabled, but its children are still visited and can be disabled.
     */
    public final void disableViews(View root) {
        if (root != null) {
            if (root.getTag() == null || !root.getTag().toString().equals(this.getContext().getString(StringResources.toolbar_tag_no_disable))) {
                root.setEnabled(false);
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i) {
                    View nextChild = ((ViewGroup) root).getChildAt(i);
                    disableViews(nextChild);
                }
            }
        }
    }

    /**
     * Leaf views are enabled only when disableButtons is false, but every ViewGroup is enabled
     * regardless. For example, with disableButtons set, the toolbar's container becomes enabled
     * again while its buttons stay disabled.
     */
    public final void enableViews(View root) {
        if (root != null) {
            if (!disableButtons) {
                root.setEnabled(true);
            }
            if (root instanceof ViewGroup) {
                root.setEnabled(true);
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); ++i) {
                    View nextChild = ((ViewGroup) root).getChildAt(i);
                    enableViews(nextChild);
                }
            }
        }
    }

    public void hideLoading() {
        // Checks both the cached reference and that the view is actually attached, so calling this
        // twice removes nothing the second time.
        if (loadingView != null && hasLoadingView()) {
            loadingView.stop();
            enableViews(toolbar);
            removeView(loadingView);
        }
    }

    public void hideToolbar() {
        if (hasToolbar()) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * inflate toolbar and add it to this layout
     */
    public final void inflateToolbar(int toolbarLayout, boolean isHide) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added explicitly. The toolbar field is
        // assigned first, so onViewAdded sees a child count of 1 and leaves the toolbar's params
        // alone.
        toolbar = inflater.inflate(toolbarLayout, this, false);
        addView(toolbar);
        if (isHide) {
            hideToolbar();
        }
        if (disableButtons) {
            disableViews(toolbar);
        }
    }

    public boolean hasLoadingView() {
        return findViewWithTag(LOADING_VIEW_TAG) != null;
    }

    public final boolean hasToolbar() {
        return toolbar != null;
    }

    /**
     * Requires a toolbar; showLoading and onViewAdded check hasToolbar before calling this.
     */
    public int getToolbarId() {
        return toolbar.getId();
    }

    public void showLoading(boolean isFullScreen) {
        // With resetLoading set, each call made while no loading view is attached builds a new
        // LoadingView instead of reusing the cached one.
        if (resetLoading && !hasLoadingView()) {
            loadingView = null;
        }
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            loadingView.prepare();
            loadingView.setTag(LOADING_VIEW_TAG);
        }
        // Repeated calls return here while the loading view is attached, so overlays never stack
        // and the toolbar is not disabled twice.
        if (hasLoadingView()) {
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen loading covers the toolbar, while the default places the overlay below it so
        // the toolbar stays visible.
        if (hasToolbar() && !isFullScreen) {
            lp.addRule(BELOW, getToolbarId());
        }
        addView(loadingView, lp);
        loadingView.start();

        // The toolbar is disabled only after the overlay starts, and hideLoading enables it again.
        disableViews(toolbar);
    }

    public void showToolbar() {
        if (hasToolbar()) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Only the child that brings the count to exactly 2, the first one after the toolbar, gets
        // the BELOW rule; later children keep their own layout params.
        if (hasToolbar()) {
            int childCount = getChildCount();
            if (childCount == 2) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) child.getLayoutParams();
                params.addRule(BELOW, getToolbarId());
                child.setLayoutParams(params);

                child.invalidate();
                invalidate();
            }
        }
    }

    /**
     * A null message is ignored, and before the first showLoading there is no loading view, so the
     * message is dropped.
     */
    public void setMessage(String message) {
        if (message != null) {
            if (loadingView != null) {
                loadingView.setMessage(message);
            }
        }
    }

    /**
     * codeOf just returns the stored int, for example 0 for defaultProgress, which is compared
     * with the ProgressType attribute value.
     */
    public enum progressType {
        defaultProgress(0x0),
        /** The older flight screens' loading (nothing draws it differently). */
        interFlightProgress(0x1),
        /** The older domestic flight list's loading (nothing draws it differently). */
        flightProgress(0x2);

        private final int code;

        progressType(int code) {
            this.code = code;
        }

        public static int codeOf(progressType progress) {
            return progress.getCode();
        }

        public int getCode() {
            return code;
        }
    }
}
