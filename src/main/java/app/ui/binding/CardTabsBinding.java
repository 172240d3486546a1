/*
 * Turns an inflated card screen layout into a set of typed widget references. bind_ looks up
 * eleven required children beneath the root in a fixed order and stops with a NullPointerException
 * at the first one missing. It passes every found view, plus the root cast to ConstraintLayout, to
 * the constructor. The constructor only copies the references into public final fields, and
 * getRoot returns the root, so each field points at a view inside that one root for as long as the
 * binding is used.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;

public final class CardTabsBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup reuses viewId, so the message built from getResourceName names exactly the ID
     * that failed. For example, if tv_card_title is absent but the seven IDs before it are
     * present, those seven lookups succeed and the exception names tv_card_title. The three IDs
     * after it are never checked.
     */
    @NonNull
    public static CardTabsBinding bind_(@NonNull View view) {
        int viewId = ViewIds.cl_card_bg;
        ConstraintLayout clCardBg = ViewBindings.findChildViewById(view, viewId);
        if (clCardBg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.cl_tabs;
        ConstraintLayout clTabs = ViewBindings.findChildViewById(view, viewId);
        if (clTabs == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.iv_bank;
        AppCompatImageView ivBank = ViewBindings.findChildViewById(view, viewId);
        if (ivBank == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The loading_view and toolbar IDs also appear in the other bindings. Each lookup searches
        // only beneath the view handed in, so the same ID in another layout does not interfere.
        viewId = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, viewId);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Typed as plain View, so the lookup accepts whatever widget class the layout uses for
        // this ID and no cast can fail here.
        viewId = ViewIds.tab_indicator;
        View tabIndicator = ViewBindings.findChildViewById(view, viewId);
        if (tabIndicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_card_number;
        // The result type comes from the local variable. A widget of another class under this ID
        // makes the assignment throw ClassCastException instead of reaching the null check.
        AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(view, viewId);
        if (tvCardNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_card_title;
        AppCompatTextView tvCardTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvCardTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_tab_generate_qr;
        AppCompatTextView tvTabGenerateQr = ViewBindings.findChildViewById(view, viewId);
        if (tvTabGenerateQr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_tab_scan_qr;
        AppCompatTextView tvTabScanQr = ViewBindings.findChildViewById(view, viewId);
        if (tvTabScanQr == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.v_pager;
        ViewPager2 vPager = ViewBindings.findChildViewById(view, viewId);
        if (vPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // Arguments are positional, and several share a type: two ConstraintLayouts and four
        // AppCompatTextViews. Reordering them here or in the constructor still compiles but wires
        // the wrong views to the fields. The root cast runs last, after all child lookups have
        // passed.
        return new CardTabsBinding(
                (ConstraintLayout) view,
                clCardBg,
                clTabs,
                ivBank,
                loadingView,
                tabIndicator,
                toolbar,
                tvCardNumber,
                tvCardTitle,
                tvTabGenerateQr,
                tvTabScanQr,
                vPager
        );
    }
    /**
     * The root handed to bind_; getRoot returns this same reference.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCardBg;

    @NonNull
    public final ConstraintLayout clTabs;

    @NonNull
    public final AppCompatImageView ivBank;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final View tabIndicator;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    @NonNull
    public final AppCompatTextView tvCardTitle;

    @NonNull
    public final AppCompatTextView tvTabGenerateQr;

    @NonNull
    public final AppCompatTextView tvTabScanQr;

    @NonNull
    public final ViewPager2 vPager;

    /**
     * Copies references without null checks. NonNull serves tooling only, so a direct caller can
     * still pass null, and the fields would then hold it.
     */
    public CardTabsBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout clCardBg,
                                       @NonNull ConstraintLayout clTabs,
                                       @NonNull AppCompatImageView ivBank,
                                       @NonNull LoadingView loadingView,
                                       @NonNull View tabIndicator,
                                       @NonNull Toolbar toolbar,
                                       @NonNull AppCompatTextView tvCardNumber,
                                       @NonNull AppCompatTextView tvCardTitle,
                                       @NonNull AppCompatTextView tvTabGenerateQr,
                                       @NonNull AppCompatTextView tvTabScanQr,
                                       @NonNull ViewPager2 vPager) {
        this.rootView = rootView;
        this.clCardBg = clCardBg;
        this.clTabs = clTabs;
        this.ivBank = ivBank;
        this.loadingView = loadingView;
        this.tabIndicator = tabIndicator;
        this.toolbar = toolbar;
        this.tvCardNumber = tvCardNumber;
        this.tvCardTitle = tvCardTitle;
        this.tvTabGenerateQr = tvTabGenerateQr;
        this.tvTabScanQr = tvTabScanQr;
        this.vPager = vPager;
    }

}
