/*
 * Gives typed access to a ConstraintLayout-rooted detail layout with twenty-five children: two
 * guidelines, four card groups, two buttons and a toolbar. inflate inflates the layout resource,
 * optionally adds the root to a parent, and then calls bind. bind resolves the ids in a fixed
 * order: guidelines, certificate views, buttons, create-pass views, sign-care views, silver-sign
 * views, then the toolbar. It returns a binding only when all twenty-five are present; the first
 * missing id ends the search and is named in a NullPointerException. The fields are final and
 * assigned once by the constructor.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class FragmentDsignDetailBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * One of two Guideline children. A Guideline is a ConstraintLayout helper that other views can
     * be constrained to, and bind requires it to be present like any visible child.
     */
    public final Guideline centerHorizontalGuideline;

    public final Guideline centerHorizontalGuideline2;

    /**
     * Start of the certificate group: this card plus five views bound right after it, namely a
     * description, two expiry text views, an image and a title.
     */
    public final MaterialCardView detailCertificateCard;

    public final TextView detailCertificateDescTv;

    public final TextView detailCertificateExpDateTv;

    public final TextView detailCertificateExpTv;

    public final AppCompatImageView detailCertificateIv;

    public final TextView detailCertificateTitleTv;

    /**
     * Both buttons are looked up between the certificate and create-pass groups, close first,
     * matching the field order.
     */
    public final Button detailCloseBtn;

    public final Button detailConfirmBtn;

    /**
     * The create-pass group has four views (card, description, image and title) and, unlike the
     * certificate and silver-sign groups, no expiry text views.
     */
    public final MaterialCardView detailCreatePassCard;

    public final TextView detailCreatePassDescTv;

    public final AppCompatImageView detailCreatePassIv;

    public final TextView detailCreatePassTitleTv;

    /**
     * The sign-care group has the same four-view shape as the create-pass group and is resolved
     * right after it.
     */
    public final MaterialCardView detailSignCareCard;

    public final TextView detailSignCareDescTv;

    public final AppCompatImageView detailSignCareIv;

    public final TextView detailSignCareTitleTv;

    /**
     * The silver-sign group mirrors the certificate group's six views, including its two expiry
     * text views.
     */
    public final MaterialCardView detailSilverSignCard;

    public final TextView detailSilverSignDescTv;

    public final TextView detailSilverSignExpDateTv;

    public final TextView detailSilverSignExpTv;

    public final AppCompatImageView detailSilverSignIv;

    public final TextView detailSilverSignTitleTv;

    /**
     * The toolbar is looked up last in bind, so it is reported missing only when all twenty-four
     * other ids were found.
     */
    public final Toolbar detailToolbar;

    /**
     * The parameter order matches the order in which bind resolves ids, v through v24. Swapping
     * two parameters of the same type, such as two TextViews, would still compile but would store
     * views under the wrong fields.
     */
    public FragmentDsignDetailBinding(ConstraintLayout root,
            Guideline centerHorizontalGuideline, Guideline centerHorizontalGuideline2,
            MaterialCardView detailCertificateCard, TextView detailCertificateDescTv,
            TextView detailCertificateExpDateTv, TextView detailCertificateExpTv,
            AppCompatImageView detailCertificateIv, TextView detailCertificateTitleTv,
            Button detailCloseBtn, Button detailConfirmBtn, MaterialCardView detailCreatePassCard,
            TextView detailCreatePassDescTv, AppCompatImageView detailCreatePassIv,
            TextView detailCreatePassTitleTv, MaterialCardView detailSignCareCard,
            TextView detailSignCareDescTv, AppCompatImageView detailSignCareIv,
            TextView detailSignCareTitleTv, MaterialCardView detailSilverSignCard,
            TextView detailSilverSignDescTv, TextView detailSilverSignExpDateTv,
            TextView detailSilverSignExpTv, AppCompatImageView detailSilverSignIv,
            TextView detailSilverSignTitleTv, Toolbar detailToolbar) {
        this.root = root;
        this.centerHorizontalGuideline = centerHorizontalGuideline;
        this.centerHorizontalGuideline2 = centerHorizontalGuideline2;
        this.detailCertificateCard = detailCertificateCard;
        this.detailCertificateDescTv = detailCertificateDescTv;
        this.detailCertificateExpDateTv = detailCertificateExpDateTv;
        this.detailCertificateExpTv = detailCertificateExpTv;
        this.detailCertificateIv = detailCertificateIv;
        this.detailCertificateTitleTv = detailCertificateTitleTv;
        this.detailCloseBtn = detailCloseBtn;
        this.detailConfirmBtn = detailConfirmBtn;
        this.detailCreatePassCard = detailCreatePassCard;
        this.detailCreatePassDescTv = detailCreatePassDescTv;
        this.detailCreatePassIv = detailCreatePassIv;
        this.detailCreatePassTitleTv = detailCreatePassTitleTv;
        this.detailSignCareCard = detailSignCareCard;
        this.detailSignCareDescTv = detailSignCareDescTv;
        this.detailSignCareIv = detailSignCareIv;
        this.detailSignCareTitleTv = detailSignCareTitleTv;
        this.detailSilverSignCard = detailSilverSignCard;
        this.detailSilverSignDescTv = detailSilverSignDescTv;
        this.detailSilverSignExpDateTv = detailSilverSignExpDateTv;
        this.detailSilverSignExpTv = detailSilverSignExpTv;
        this.detailSilverSignIv = detailSilverSignIv;
        this.detailSilverSignTitleTv = detailSilverSignTitleTv;
        this.detailToolbar = detailToolbar;
    }

    public static FragmentDsignDetailBinding bind(View view) {
        // The first lookup. id is overwritten before each later lookup, so when the chain ends
        // early it holds the id that failed.
        int id = ResourceIds.centerHorizontalGuideline;
        // The cast assumes this id belongs to a Guideline; a view of any other class throws
        // ClassCastException instead of reaching the null check.
        Guideline v = (Guideline) ViewBindings.findChildViewById(view, id);
        if (v != null) {
            id = ResourceIds.centerHorizontalGuideline2;
            Guideline v1 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (v1 != null) {
                // The certificate group, card through title, occupies v2 to v7.
                id = ResourceIds.detailCertificateCard;
                MaterialCardView v2 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                if (v2 != null) {
                    id = ResourceIds.detailCertificateDescTv;
                    TextView v3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (v3 != null) {
                        id = ResourceIds.detailCertificateExpDateTv;
                        TextView v4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (v4 != null) {
                            id = ResourceIds.detailCertificateExpTv;
                            TextView v5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (v5 != null) {
                                id = ResourceIds.detailCertificateIv;
                                AppCompatImageView v6 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (v6 != null) {
                                    id = ResourceIds.detailCertificateTitleTv;
                                    TextView v7 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (v7 != null) {
                                        // The two buttons become v8 and v9.
                                        id = ResourceIds.detailCloseBtn;
                                        Button v8 = (Button) ViewBindings.findChildViewById(view, id);
                                        if (v8 != null) {
                                            id = ResourceIds.detailConfirmBtn;
                                            Button v9 = (Button) ViewBindings.findChildViewById(view, id);
                                            if (v9 != null) {
                                                // The create-pass group occupies v10 to v13.
                                                id = ResourceIds.detailCreatePassCard;
                                                MaterialCardView v10 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                if (v10 != null) {
                                                    id = ResourceIds.detailCreatePassDescTv;
                                                    TextView v11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (v11 != null) {
                                                        id = ResourceIds.detailCreatePassIv;
                                                        AppCompatImageView v12 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                        if (v12 != null) {
                                                            id = ResourceIds.detailCreatePassTitleTv;
                                                            TextView v13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (v13 != null) {
                                                                // The sign-care group occupies v14 to v17.
                                                                id = ResourceIds.detailSignCareCard;
                                                                MaterialCardView v14 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                if (v14 != null) {
                                                                    id = ResourceIds.detailSignCareDescTv;
                                                                    TextView v15 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (v15 != null) {
                                                                        id = ResourceIds.detailSignCareIv;
                                                                        AppCompatImageView v16 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (v16 != null) {
                                                                            id = ResourceIds.detailSignCareTitleTv;
                                                                            TextView v17 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (v17 != null) {
                                                                                // The silver-sign group occupies v18 to v23, in the
                                                                                // same order as the certificate group's fields.
                                                                                id = ResourceIds.detailSilverSignCard;
                                                                                MaterialCardView v18 = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                                                                                if (v18 != null) {
                                                                                    id = ResourceIds.detailSilverSignDescTv;
                                                                                    TextView v19 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (v19 != null) {
                                                                                        id = ResourceIds.detailSilverSignExpDateTv;
                                                                                        TextView v20 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (v20 != null) {
                                                                                            id = ResourceIds.detailSilverSignExpTv;
                                                                                            TextView v21 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (v21 != null) {
                                                                                                id = ResourceIds.detailSilverSignIv;
                                                                                                AppCompatImageView v22 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                                if (v22 != null) {
                                                                                                    id = ResourceIds.detailSilverSignTitleTv;
                                                                                                    TextView v23 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (v23 != null) {
                                                                                                        // The last lookup; a non-null result here means all
                                                                                                        // twenty-five children were found.
                                                                                                        id = ResourceIds.detailToolbar;
                                                                                                        Toolbar v24 = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                                                        if (v24 != null) {
                                                                                                            // The root cast requires the view passed in to be a
                                                                                                            // ConstraintLayout. Arguments go in lookup order, so
                                                                                                            // v lands in centerHorizontalGuideline and v24 in
                                                                                                            // detailToolbar.
                                                                                                            return new FragmentDsignDetailBinding((ConstraintLayout) view, v, v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11, v12, v13, v14, v15, v16, v17, v18, v19, v20, v21, v22, v23, v24);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after the first null lookup. For example, if every view up to detailSignCareIv
        // is found but detailSignCareTitleTv is absent, id equals
        // ResourceIds.detailSignCareTitleTv, the silver-sign group and toolbar are never looked
        // up, and the message ends with the package:type/entry name from getResourceName.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }

    public static FragmentDsignDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root for bind rather than the
        // parent.
        View root = inflater.inflate(LayoutRes.fragment_dsign_detail, parent, false);
        if (attachToParent) {
            // This path dereferences parent, so parent must be non-null whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // After bind, this is the very view that bind received and cast.
        return root;
    }
}
