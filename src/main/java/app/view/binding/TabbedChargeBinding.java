/*
 * Binds a ConstraintLayout-rooted tabbed layout to the root and seven required children found by
 * id in bind. Each lookup must succeed in turn, otherwise bind throws a NullPointerException
 * naming the first missing id. The public final fields, including the Barrier and the ViewPager2,
 * are then read directly by callers.
 */
package app.view.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources18.ViewIds;

import ir.welvotra.android.core.ui.loading.LoadingView;

public final class TabbedChargeBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    /**
     * A constraint Barrier is looked up like any other view, so its id must be present in the
     * layout.
     */
    public final Barrier barrier1;

    /**
     * Typed as LoadingView under the same loading_view id that OperatorAmountBinding reads as a
     * ProgressBar.
     */
    public final LoadingView loadingView;

    public final Toolbar toolbar;

    public final AppCompatTextView tvTabDirectCharge;

    public final AppCompatTextView tvTabPinCharge;

    public final ViewPager2 vPager;

    public final View vTabBottomSplitter;

    /**
     * Stores each reference unchecked. Only bind ensures none of them is null.
     */
    public TabbedChargeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier1,
            @NonNull LoadingView loadingView, @NonNull Toolbar toolbar,
            @NonNull AppCompatTextView tvTabDirectCharge, @NonNull AppCompatTextView tvTabPinCharge,
            @NonNull ViewPager2 vPager, @NonNull View vTabBottomSplitter) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.tvTabDirectCharge = tvTabDirectCharge;
        this.tvTabPinCharge = tvTabPinCharge;
        this.vPager = vPager;
        this.vTabBottomSplitter = vTabBottomSplitter;
    }

    /**
     * Fulfils ViewBinding by returning the stored root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Tries seven ids in order, setting id before each lookup so a break leaves it naming the
     * missing view.
     */
    @NonNull
    public static TabbedChargeBinding bind(@NonNull View rootView) {
        // Declared before the block so the failure path can read it.
        int id;
        // Any break lands just after this block, where the exception is thrown.
        missingId: {
            id = ViewIds.barrier1;
            // Null means no view under this id beneath rootView. A view of another class throws
            // ClassCastException on this assignment.
            Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }

            id = ViewIds.loading_view;
            LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.tv_tab_direct_charge;
            AppCompatTextView tvTabDirectCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvTabDirectCharge == null) {
                break missingId;
            }

            id = ViewIds.tv_tab_pin_charge;
            AppCompatTextView tvTabPinCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvTabPinCharge == null) {
                break missingId;
            }

            id = ViewIds.vPager;
            ViewPager2 vPager = ViewBindings.findChildViewById(rootView, id);
            if (vPager == null) {
                break missingId;
            }

            id = ViewIds.v_tab_bottom_splitter;
            View vTabBottomSplitter = ViewBindings.findChildViewById(rootView, id);
            if (vTabBottomSplitter == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root cast fails with
            // ClassCastException for any other root class.
            return new TabbedChargeBinding((ConstraintLayout) rootView, barrier1, loadingView, toolbar,
                    tvTabDirectCharge, tvTabPinCharge, vPager, vTabBottomSplitter);
        }
        // Converts the failing id to its package:type/entry name. An id without a name makes this
        // throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without vPager stops the walk at the sixth check, and the message
        // ends in id/vPager.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
