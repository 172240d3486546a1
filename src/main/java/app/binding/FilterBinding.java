/*
 * Binds a ConstraintLayout root to ten child views: a chip group and two chips, a horizontal
 * scroll view, a LoadingView, two RecyclerViews, a Toolbar and two text views. bind finds them one
 * by one by ViewIds id, in the order the constructor takes them, and throws on the first one
 * missing, so a binding exists only when all ten are present. The fields are public and final and
 * are set once, by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources9.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ir.welvotra.android.core.ui.loading.LoadingView;

public final class FilterBinding implements ViewBinding {

    /**
     * The view given to bind; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final ChipGroup chipGroup;

    public final Chip packageTypeChip;

    public final Chip sortChip;

    public final HorizontalScrollView filterScroll;

    public final LoadingView loadingView;

    public final RecyclerView allProductsList;

    public final RecyclerView specialProductsList;

    public final Toolbar toolbar;

    public final AppCompatTextView allProductsText;

    public final AppCompatTextView specialProductsText;

    /**
     * Assigns the arguments as given without checking them; only bind checks each one for null
     * first.
     */
    public FilterBinding(ConstraintLayout rootView,
                         ChipGroup chipGroup,
                         Chip packageTypeChip,
                         Chip sortChip,
                         HorizontalScrollView filterScroll,
                         LoadingView loadingView,
                         RecyclerView allProductsList,
                         RecyclerView specialProductsList,
                         Toolbar toolbar,
                         AppCompatTextView allProductsText,
                         AppCompatTextView specialProductsText) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.packageTypeChip = packageTypeChip;
        this.sortChip = sortChip;
        this.filterScroll = filterScroll;
        this.loadingView = loadingView;
        this.allProductsList = allProductsList;
        this.specialProductsList = specialProductsList;
        this.toolbar = toolbar;
        this.allProductsText = allProductsText;
        this.specialProductsText = specialProductsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * view must be a ConstraintLayout that is the root: lookups search its descendants only, and
     * the cast before construction throws ClassCastException for any other layout class.
     */
    public static FilterBinding bind(View view) {
        // id holds the id of the current lookup, so when one misses it is still that id, which the
        // message at the end reports.
        int id = ViewIds.cg_filter;
        ChipGroup chipGroup = ViewBindings.findChildViewById(view, id);
        if (chipGroup != null) {
            id = ViewIds.ch_package_type;
            // Each lookup searches every descendant of the root, so the chips are found whether or
            // not they sit inside the ChipGroup; bind does not check how they are nested.
            Chip packageTypeChip = ViewBindings.findChildViewById(view, id);
            if (packageTypeChip != null) {
                id = ViewIds.ch_sort;
                Chip sortChip = ViewBindings.findChildViewById(view, id);
                if (sortChip != null) {
                    id = ViewIds.hsv_filter;
                    HorizontalScrollView filterScroll = ViewBindings.findChildViewById(view, id);
                    if (filterScroll != null) {
                        id = ViewIds.loading_view;
                        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
                        if (loadingView != null) {
                            id = ViewIds.rv_all_products;
                            RecyclerView allProductsList = ViewBindings.findChildViewById(view, id);
                            if (allProductsList != null) {
                                id = ViewIds.rv_special_products;
                                RecyclerView specialProductsList = ViewBindings.findChildViewById(view, id);
                                if (specialProductsList != null) {
                                    id = ViewIds.toolbar;
                                    // The generic lookup is cast to
                                    // androidx.appcompat.widget.Toolbar at this assignment, so a
                                    // view with this id of another Toolbar class throws
                                    // ClassCastException.
                                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                    if (toolbar != null) {
                                        id = ViewIds.tv_all_products;
                                        AppCompatTextView allProductsText = ViewBindings.findChildViewById(view, id);
                                        if (allProductsText != null) {
                                            id = ViewIds.tv_special_products;
                                            AppCompatTextView specialProductsText = ViewBindings.findChildViewById(view, id);
                                            if (specialProductsText != null) {
                                                // The root is cast only here, after all ten lookups,
                                                // so a missing child is reported before a wrong root
                                                // class would be.
                                                return new FilterBinding((ConstraintLayout) view, chipGroup, packageTypeChip, sortChip, filterScroll, loadingView, allProductsList, specialProductsList, toolbar, allProductsText, specialProductsText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // On a miss the message uses getResourceName, which itself throws
        // Resources.NotFoundException if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
