/*
 * Shows package products in a RecyclerView using six product layouts plus an empty-list layout.
 * getItemViewType picks a type from the row's position relative to offerCount and from whether the
 * product has a title or a volume; the first offer row and the first row after the offers get
 * layouts with a title. onCreateViewHolder maps that type to a layout, and bindItem fills
 * whichever views the layout contains. The packageType description, in the current app language,
 * labels row 0, and duration text appears only after setShowOffers(true), which rebinds every row.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.LanguageExtensionsKt;
import app.base.LanguageManager;
import app.di.PaymentApplication;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.text.StringUtils;
import app.ui.menu.BaseListAdapter;

import com.cyvirel.app.views.widgets.AutoResizeTextView;

import ir.welvotra.android.core.currency.CurrencyUtils;
import ir.welvotra.android.galrador.domain.model.Package3gDuration;
import ir.welvotra.android.galrador.domain.model.Package3gProduct;
import ir.welvotra.android.galrador.domain.model.Package3gType;

import java.util.List;

/**
 * Adapter for internet packages. <br>
 *  The first item, when there are offers, uses an offer title layout => TYPE_WITH_OFFER or TYPE_VERTICAL_WITH_OFFER_TITLE  <br>
 *  The first item after the offers uses an "other" title layout => TYPE_WITH_OTHER or TYPE_VERTICAL_WITH_OTHER_TITLE  <br>
 *  All other items use => TYPE_PRODUCT or TYPE_VERTICAL; vertical layouts are used for products without title and volume  <br>
 */
public final class Package3gAdapter extends BaseListAdapter {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the value 1
     * is used separately for the empty-list row and must stay distinct from these.
     */
    public final int TYPE_VERTICAL = 0x00;
    public final int TYPE_PRODUCT = 0x02;
    public final int TYPE_VERTICAL_WITH_OFFER_TITLE = 0x03;
    public final int TYPE_WITH_OFFER = 0x04;


    /**
     * Types for the first product after the offer block, whose layouts include an "other" title.
     */
    public final int TYPE_VERTICAL_WITH_OTHER_TITLE = 0x05;
    public final int TYPE_WITH_OTHER = 0x06;

    public LanguageManager stringResolver;
    /**
     * Number of leading items treated as offers; zero or less disables both title positions.
     */
    public int offerCount;
    /**
     * Gates the duration row in bindItem; it stays false until setShowOffers changes it.
     */
    public boolean showOffers;
    public Package3gType packageType;
    /**
     * Passed to each product's getDurationTitle to build the duration text.
     */
    public final List<Package3gDuration> offers;


    public Package3gAdapter(Context context,
                            List<Package3gProduct> products,
                            List<Package3gDuration> offers,
                            int offerCount,
                            Package3gType packageType, LanguageManager stringResolver) {
        super(context, products, 1);
        this.offers = offers;
        this.offerCount = offerCount;
        this.packageType = packageType;
        this.stringResolver = stringResolver;
    }

    /**
     * One holder serves all six product layouts; a view missing from the inflated layout leaves
     * its field null, so bindItem null-checks the title, volume and offer-title views.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView priceView;
        public TextView volumeView;
        public TextView titleView;
        public TextView descriptionView;

        public View durationLayout;
        public View internetPackageLayout;
        public View callLayout;
        public View smsLayout;
        public LinearLayout callSmsLayout;
        public TextView durationView;
        public TextView callView;
        public TextView smsView;

        public AutoResizeTextView offerTitleView;


        public ProductViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {

            priceView = itemView.findViewById(ResourceIds.tv_price);
            volumeView = itemView.findViewById(ResourceIds.tv_volume);
            titleView = itemView.findViewById(ResourceIds.tv_title);
            descriptionView = itemView.findViewById(ResourceIds.tv_description);
            durationLayout = itemView.findViewById(ResourceIds.lyt_duration);
            internetPackageLayout = itemView.findViewById(ResourceIds.lyt_internet_package_3g);
            callLayout = itemView.findViewById(ResourceIds.lyt_call);
            smsLayout = itemView.findViewById(ResourceIds.lyt_sms);
            callSmsLayout = itemView.findViewById(ResourceIds.lyt_call_sms);
            durationView = itemView.findViewById(ResourceIds.tv_duration);
            callView = itemView.findViewById(ResourceIds.tv_call);
            smsView = itemView.findViewById(ResourceIds.tv_sms);

            // Null unless the inflated layout contains this id; bindItem fills it only for row 0.
            offerTitleView = itemView.findViewById(ResourceIds.tvBuyOfferTitle);
        }

    }

    /**
     * Holder for view type 1, the layout shown when there are no items; bindItem leaves it
     * untouched.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;

            Package3gProduct product = (Package3gProduct) getItem(position);


            // Only row 0, with a positive offerCount and a non-null packageType, gets the section
            // title, and only if the holder has the offer title view.
            if (viewHolder.offerTitleView!=null && packageType != null && offerCount > 0 && (position == 0)) {

                // Picks the Persian or English description by the current app language; a null or
                // whitespace-only description leaves the view's existing text in place.
                if (LanguageExtensionsKt.isPersian(PaymentApplication.getComponent().getLanguageManager())) {
                    if (packageType.getDescriptionFa() != null && packageType.getDescriptionFa().trim().length() > 0) {
                        viewHolder.offerTitleView.setText(packageType.getDescriptionFa());
                    }
                } else {
                    if (packageType.getDescriptionEn() != null && packageType.getDescriptionEn().trim().length() > 0) {
                        viewHolder.offerTitleView.setText(packageType.getDescriptionEn());
                    }
                }
            }

            // The title view is hidden rather than emptied when the product has no title.
            if (viewHolder.titleView != null) {
                if (!StringUtils.isEmpty(product.getTitle(stringResolver))) {
                    viewHolder.titleView.setVisibility(View.VISIBLE);
                    viewHolder.titleView.setText(product.getTitle(stringResolver));
                } else {
                    viewHolder.titleView.setVisibility(View.GONE);
                }
            }


            // Price is set on every product row, formatted as Rial from the product amount.
            viewHolder.priceView.setText(CurrencyUtils.formatRial(getContext(), product.getAmount()));

            if (viewHolder.volumeView != null) {
                // A missing volume or the literal "0" hides the whole internet-package block, not
                // just the volume text; for example, "0" hides it, while "500" shows it with
                // getDisplayText's text.
                if (TextUtils.isEmpty(product.getVolume()) || TextUtils.equals(product.getVolume(), "0")) {
                    viewHolder.internetPackageLayout.setVisibility(View.GONE);
                } else {
                    viewHolder.internetPackageLayout.setVisibility(View.VISIBLE);
                    viewHolder.volumeView.setVisibility(View.VISIBLE);
                    viewHolder.volumeView.setText(product.getDisplayText(getContext(), stringResolver));
                }
            }

            // Assumes every product layout contains the description view; the view is hidden for
            // null or empty text.
            if (TextUtils.isEmpty(product.getDescription(stringResolver))) {
                viewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                viewHolder.descriptionView.setVisibility(View.VISIBLE);
                viewHolder.descriptionView.setText(product.getDescription(stringResolver));
            }

            // The duration shows only when showOffers is set and getDurationTitle, built from the
            // offers list, gives non-empty text.
            String title = product.getDurationTitle(offers, stringResolver);
            if (showOffers && !StringUtils.isEmpty(title)) {
                viewHolder.durationLayout.setVisibility(View.VISIBLE);

                viewHolder.durationView.setText(title);
            } else {
                viewHolder.durationLayout.setVisibility(View.GONE);
            }
            // Call and SMS rows each hide on their own when their text is empty.
            if (StringUtils.isEmpty(product.getCallText(stringResolver))) {
                viewHolder.callLayout.setVisibility(View.GONE);
            } else {
                viewHolder.callLayout.setVisibility(View.VISIBLE);
                viewHolder.callView.setText(product.getCallText(stringResolver));
            }

            if (StringUtils.isEmpty(product.getSmsText(stringResolver))) {
                viewHolder.smsLayout.setVisibility(View.GONE);
            } else {
                viewHolder.smsLayout.setVisibility(View.VISIBLE);
                viewHolder.smsView.setText(product.getSmsText(stringResolver));
            }


        }
    }

    /**
     * Order matters: the empty-list check comes first, then the offer title at row 0, then the
     * "other" title at row offerCount, then the plain types.
     */
    @Override
    public int getItemViewType(int position) {


        // Returned for every position while the list is empty, and routes onCreateViewHolder to
        // the empty layout.
        if (getItems().size() == 0) {
            return 1;
        }

        // First item, shown under the offer title
        if (offerCount > 0 && position == 0) {

            Package3gProduct product = (Package3gProduct) getItem(position);

            // A product is vertical when it has neither a title nor a real volume (empty or "0"),
            // the same test bindItem uses to hide those views.
            if (StringUtils.isEmpty(product.getTitle(stringResolver)) && (TextUtils.isEmpty(product.getVolume()) || "0".equals(product.getVolume()))) {
                return TYPE_VERTICAL_WITH_OFFER_TITLE;
            } else {
                return TYPE_WITH_OFFER;
            }
        }

        // First item after the offers, shown under the "other" title
        if (offerCount > 0 && getItems().size() > offerCount && position == offerCount) {

            // Reached only when there are more items than offers; for example, offerCount 2 with 5
            // items puts the "other" title at row 2 and leaves rows 1, 3 and 4 plain, while
            // exactly 2 items gives no such row.
            Package3gProduct product = (Package3gProduct) getItem(position);

            if (StringUtils.isEmpty(product.getTitle(stringResolver)) && (TextUtils.isEmpty(product.getVolume()) || "0".equals(product.getVolume()))) {
                return TYPE_VERTICAL_WITH_OTHER_TITLE;
            } else {
                return TYPE_WITH_OTHER;
            }
        }

        Package3gProduct product = (Package3gProduct) getItem(position);

        if (StringUtils.isEmpty(product.getTitle(stringResolver)) && (TextUtils.isEmpty(product.getVolume()) || "0".equals(product.getVolume()))) {
            return TYPE_VERTICAL;
        } else {
            return TYPE_PRODUCT;
        }
    }

    /**
     * Rebinds every row so the duration block appears or hides everywhere at once.
     */
    public void setShowOffers(boolean showOffers) {
        this.showOffers = showOffers;
        notifyDataSetChanged();
    }

    /**
     * Maps each view type to its layout; TYPE_PRODUCT and any unlisted value fall through to the
     * default product layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (viewType == 1) {
            View v = inflater.inflate(LayoutIds.item_package3g_empty, parent, false);
            return new EmptyViewHolder(v);
        } else if (viewType == TYPE_VERTICAL_WITH_OFFER_TITLE){
            return new ProductViewHolder(inflater.inflate(LayoutIds.item_package3g_product_vertical_with_offer_title, parent, false));
        } else if (viewType == TYPE_VERTICAL_WITH_OTHER_TITLE){
            return new ProductViewHolder(inflater.inflate(LayoutIds.item_package3g_product_vertical_with_other_title, parent, false));
        } else if (viewType == TYPE_WITH_OFFER) {
            return new ProductViewHolder(inflater.inflate(LayoutIds.item_package3g_product_with_offer, parent, false));
        } else if (viewType == TYPE_WITH_OTHER){
            return new ProductViewHolder(inflater.inflate(LayoutIds.item_package3g_product_with_other, parent, false));
        } else if (viewType  == TYPE_VERTICAL){
            return new ProductViewHolder(inflater.inflate(LayoutIds.item_package3g_product_vertical, parent, false));
        }
                else {

            return new ProductViewHolder(inflater.inflate(LayoutIds.item_package3g_product, parent, false));
        }
    }

}
