/*
 * Gives typed access to a ConstraintLayout-rooted layout with eighteen children: a price card with
 * three text views, a confirm button, an extension card group, a silver-sign expiry group, and a
 * toolbar. The silver-sign expiry group includes a Chip and a nested ConstraintLayout. inflate
 * builds the tree from the layout resource, optionally adds it to a parent, and passes the root to
 * bind. bind resolves every id in field order and returns a binding only when all are found; the
 * first missing one is named in a NullPointerException. The fields are final and set once by the
 * constructor.
 */
package app.dsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class FragmentDsignExpirationBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * The price card group of card, mark, title and value text views is bound first. Its
     * ResourceIds constants begin with a capital E while these field names start in lower case, so
     * lookups must use that exact spelling.
     */
    public final MaterialCardView expirationPriceCard;

    public final TextView expirationPriceMarkTv;

    public final TextView expirationPriceTitleTv;

    public final TextView expirationPriceValueTv;

    /**
     * The confirm button sits between the price group and the extension group in lookup order, as
     * v4.
     */
    public final Button expirationConfirmBtn;

    /**
     * The extension group holds this card, a description, an image and a title, bound as v5 to v8.
     */
    public final MaterialCardView expirationExtensionCard;

    public final TextView expirationExtensionDescTv;

    public final AppCompatImageView expirationExtensionIv;

    public final TextView expirationExtensionTitleTv;

    /**
     * Start of the eight-view silver-sign expiry group, bound as v9 to v16.
     */
    public final MaterialCardView expirationSilverSignExpCard;

    /**
     * Typed as a Material Chip, so chip-specific calls need no cast by callers.
     */
    public final Chip expirationSilverSignExpDateTag;

    public final TextView expirationSilverSignExpDateTv;

    public final TextView expirationSilverSignExpDescTv;

    public final AppCompatImageView expirationSilverSignExpIv;

    /**
     * A ConstraintLayout inside the root, held separately from root and looked up by id like any
     * other child.
     */
    public final ConstraintLayout expirationSilverSignExpLayout;

    public final TextView expirationSilverSignExpTitleTv;

    public final TextView expirationSilverSignExpTv;

    /**
     * Looked up last, so it is reported missing only when the other seventeen children were found.
     */
    public final Toolbar expirationToolbar;

    /**
     * The parameter order matches bind's lookup order, v through v17. Same-typed neighbours, such
     * as the many TextViews, could be swapped without a compile error, so the order must be kept
     * in step with bind.
     */
    public FragmentDsignExpirationBinding(ConstraintLayout root,
            MaterialCardView expirationPriceCard, TextView expirationPriceMarkTv,
            TextView expirationPriceTitleTv, TextView expirationPriceValueTv,
            Button expirationConfirmBtn, MaterialCardView expirationExtensionCard,
            TextView expirationExtensionDescTv, AppCompatImageView expirationExtensionIv,
            TextView expirationExtensionTitleTv, MaterialCardView expirationSilverSignExpCard,
            Chip expirationSilverSignExpDateTag, TextView expirationSilverSignExpDateTv,
            TextView expirationSilverSignExpDescTv, AppCompatImageView expirationSilverSignExpIv,
            ConstraintLayout expirationSilverSignExpLayout, TextView expirationSilverSignExpTitleTv,
            TextView expirationSilverSignExpTv, Toolbar expirationToolbar) {
        this.root = root;
        this.expirationPriceCard = expirationPriceCard;
        this.expirationPriceMarkTv = expirationPriceMarkTv;
        this.expirationPriceTitleTv = expirationPriceTitleTv;
        this.expirationPriceValueTv = expirationPriceValueTv;
        this.expirationConfirmBtn = expirationConfirmBtn;
        this.expirationExtensionCard = expirationExtensionCard;
        this.expirationExtensionDescTv = expirationExtensionDescTv;
        this.expirationExtensionIv = expirationExtensionIv;
        this.expirationExtensionTitleTv = expirationExtensionTitleTv;
        this.expirationSilverSignExpCard = expirationSilverSignExpCard;
        this.expirationSilverSignExpDateTag = expirationSilverSignExpDateTag;
        this.expirationSilverSignExpDateTv = expirationSilverSignExpDateTv;
        this.expirationSilverSignExpDescTv = expirationSilverSignExpDescTv;
        this.expirationSilverSignExpIv = expirationSilverSignExpIv;
        this.expirationSilverSignExpLayout = expirationSilverSignExpLayout;
        this.expirationSilverSignExpTitleTv = expirationSilverSignExpTitleTv;
        this.expirationSilverSignExpTv = expirationSilverSignExpTv;
        this.expirationToolbar = expirationToolbar;
    }

    public static FragmentDsignExpirationBinding bind(View view) {
        // id is reassigned before every lookup so that, if the chain stops, it names the view that
        // was not found.
        int id = ResourceIds.ExpirationPriceCard;
        MaterialCardView v = (MaterialCardView) ViewBindings.findChildViewById(view, id);
        if (v != null) {
            id = ResourceIds.ExpirationPriceMarkTv;
            TextView v1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (v1 != null) {
                id = ResourceIds.ExpirationPriceTitleTv;
                TextView v2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (v2 != null) {
                    id = ResourceIds.ExpirationPriceValueTv;
                    TextView v3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (v3 != null) {
                        id = ResourceIds.expirationConfirmBtn;
                        Button v4 = (Button) ViewBindings.findChildViewById(view, id);
                        if (v4 != null) {
                            id = ResourceIds.expirationExtensionCard;
                            MaterialCardView v5 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                            if (v5 != null) {
                                id = ResourceIds.expirationExtensionDescTv;
                                TextView v6 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (v6 != null) {
                                    id = ResourceIds.expirationExtensionIv;
                                    AppCompatImageView v7 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (v7 != null) {
                                        id = ResourceIds.expirationExtensionTitleTv;
                                        TextView v8 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (v8 != null) {
                                            id = ResourceIds.expirationSilverSignExpCard;
                                            MaterialCardView v9 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                            if (v9 != null) {
                                                id = ResourceIds.expirationSilverSignExpDateTag;
                                                // The cast assumes this id belongs to a Chip; a
                                                // layout using a plain TextView or another view for
                                                // it throws ClassCastException.
                                                Chip v10 = (Chip) ViewBindings.findChildViewById(view, id);
                                                if (v10 != null) {
                                                    id = ResourceIds.expirationSilverSignExpDateTv;
                                                    TextView v11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (v11 != null) {
                                                        id = ResourceIds.expirationSilverSignExpDescTv;
                                                        TextView v12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (v12 != null) {
                                                            id = ResourceIds.expirationSilverSignExpIv;
                                                            AppCompatImageView v13 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                            if (v13 != null) {
                                                                id = ResourceIds.expirationSilverSignExpLayout;
                                                                // Like every id here, this is searched from the root
                                                                // view, and findChildViewById searches each child's
                                                                // whole subtree, so the view is found at any depth
                                                                // below root.
                                                                ConstraintLayout v14 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                if (v14 != null) {
                                                                    id = ResourceIds.expirationSilverSignExpTitleTv;
                                                                    TextView v15 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (v15 != null) {
                                                                        id = ResourceIds.expirationSilverSignExpTv;
                                                                        TextView v16 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (v16 != null) {
                                                                            id = ResourceIds.expirationToolbar;
                                                                            Toolbar v17 = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                            if (v17 != null) {
                                                                                // Reached only when all eighteen lookups succeeded;
                                                                                // the root cast requires the view passed in to be a
                                                                                // ConstraintLayout.
                                                                                return new FragmentDsignExpirationBinding((ConstraintLayout) view, v, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup. For example, if expirationExtensionIv is missing,
        // id equals ResourceIds.expirationExtensionIv, the nine later ids are never checked, and
        // the message names that resource.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public static FragmentDsignExpirationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the layout's own root is returned and bound; the explicit
        // addView then attaches it only when asked, which requires a non-null parent.
        View root = inflater.inflate(LayoutRes.fragment_dsign_expiration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // After bind, this is the same view that bind received, cast to ConstraintLayout.
        return root;
    }
}
