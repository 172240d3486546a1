/*
 * Lists data packages in a RecyclerView, picking one of several row layouts per item and hiding
 * each part of a row that has no data. getViewType decides the layout from the item's position
 * relative to offerCount and from whether it has a title or volume. createHolder maps that type to
 * a layout, and bindHolder fills whichever optional views exist. An empty list gets a single
 * placeholder row. setShowDuration changes the shared showDuration flag and calls refresh() so
 * every row is rebound with it.
 */
package com.cyvirel.app.adapters.package3g;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.App;
import com.cyvirel.app.models._3g.Package3gProduct;
import com.cyvirel.app.views.widgets.AutoResizeTextView;
import com.dorlerio.aspardproject.app.R;

import e.j.a.e.BaseRecyclerAdapter;
import e.j.a.o.ViewHelper;
import e.j.a.p.h.BuyOfferInfo;
import e.j.a.p.h.DurationType;
import e.j.a.v.PriceFormatter;
import e.j.a.v.f0.StringUtils;

import java.util.List;

public final class Package3gAdapter extends BaseRecyclerAdapter<Package3gProduct, RecyclerView.ViewHolder> {


    /**
     * Types 3 and 5 are the vertical forms of header types 4 and 6, chosen when the item has
     * neither a title nor a volume.
     */
    private static final int TYPE_PRODUCT_VERTICAL_WITH_TOP_TITLE = 3;
    private static final int TYPE_PRODUCT_VERTICAL_WITH_OTHER_TITLE = 5;
    private static final int TYPE_PRODUCT_WITH_OFFER = 4;
    private static final int TYPE_PRODUCT_WITH_OTHER = 6;

    public final List<DurationType> durationTypes;
    public boolean showDuration;
    /**
     * Position 0 and position offerCount get header layouts when this is positive. With 0, every
     * row uses the plain types 0 or 2.
     */
    public int offerCount = 0;
    public BuyOfferInfo buyOfferInfo = null;

    public Package3gAdapter(Context context, List<Package3gProduct> dataList, List<DurationType> durationTypes, int offerCount, BuyOfferInfo buyOfferInfo) {
        super(context, dataList, 1);
        this.durationTypes = durationTypes;
        this.offerCount = offerCount;
        this.buyOfferInfo = buyOfferInfo;
    }

    public void setShowDuration(boolean showDuration) {
        this.showDuration = showDuration;
        refresh();
    }

    @Override
    public int getViewType(int position) {
        // 1 is the empty view type
        if (getItems().size() == 0) {
            return 1;
        }

        // Example: offerCount 3 and 5 items gives position 0 type 3 or 4, position 3 type 5 or 6,
        // and the rest 0 or 2. The second branch also needs more than offerCount items, so that
        // index exists.
        if (offerCount > 0 && position == 0) {
            Package3gProduct product = getItem(position);
            // A volume of "0" counts as no volume, matching how bindHolder hides the volume block.
            if(StringUtils.isEmpty(product.getTitle())
                    && (TextUtils.isEmpty(product.getVolume()) || "0".equals(product.getVolume()))){
                return TYPE_PRODUCT_VERTICAL_WITH_TOP_TITLE;
            }
            return TYPE_PRODUCT_WITH_OFFER;
        } else if (offerCount > 0 && (getItems().size() > offerCount) && position == offerCount) {
            Package3gProduct product = getItem(position);
            if(StringUtils.isEmpty(product.getTitle())
                    && (TextUtils.isEmpty(product.getVolume()) || "0".equals(product.getVolume()))){
                return TYPE_PRODUCT_VERTICAL_WITH_OTHER_TITLE;
            }
            return TYPE_PRODUCT_WITH_OTHER;
        } else {
            Package3gProduct product = getItem(position);
            if(StringUtils.isEmpty(product.getTitle())
                    && (TextUtils.isEmpty(product.getVolume()) || "0".equals(product.getVolume()))){
                return 0;
            }
        }

        return 2;
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder hv, int position) {
        // Placeholder rows are EmptyViewHolder and are left as inflated.
        if (hv instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) hv;
            Package3gProduct product = getItem(position);

            // Only layouts for the offer header contain tvBuyOfferTitle; other rows have it null
            // and are skipped.
            if (viewHolder.tvBuyOfferTitle != null && buyOfferInfo != null) {
                if (offerCount > 0 && position == 0) {
                    // Text is set only when the title for the current language has non-blank
                    // content. Otherwise the layout's own text stays.
                    if (App.getLanguageManager().isPersian()) {
                        if(buyOfferInfo.getPersianTitle() != null && buyOfferInfo.getPersianTitle().trim().length() > 0)
                            viewHolder.tvBuyOfferTitle.setText(buyOfferInfo.getPersianTitle());
                    } else {
                        if(buyOfferInfo.getEnglishTitle() != null && buyOfferInfo.getEnglishTitle().trim().length() > 0)
                        viewHolder.tvBuyOfferTitle.setText(buyOfferInfo.getEnglishTitle());
                    }

                }
            }

            // Header and vertical layouts may lack the title view, so it is checked before use.
            if(viewHolder.txtTitle != null){
                if(!StringUtils.isEmpty(product.getTitle())) {
                    viewHolder.txtTitle.setVisibility(View.VISIBLE);
                    viewHolder.txtTitle.setText(product.getTitle());
                } else {
                    viewHolder.txtTitle.setVisibility(View.GONE);
                }
            }

            viewHolder.txtAmount.setText(PriceFormatter.format(getContext(), product.getAmount()));

            // The volume block is handled only when the layout has a volume view. lytPackage is
            // then used without a null check, so such a layout is expected to have it as well.
            if (viewHolder.txtVolume != null) {
                String internetVolume =  product.getVolume();

                if (TextUtils.isEmpty(internetVolume) || TextUtils.equals(internetVolume, "0")) {
                    viewHolder.lytPackage.setVisibility(View.GONE);
                }else {
                    viewHolder.lytPackage.setVisibility(View.VISIBLE);
                    viewHolder.txtVolume.setVisibility(View.VISIBLE);
                    viewHolder.txtVolume.setText(product.getVolumeText(getContext()));
                }
            }

            if (TextUtils.isEmpty(product.getDescription())) {
                viewHolder.txtDes.setVisibility(View.GONE);
            } else {
                viewHolder.txtDes.setVisibility(View.VISIBLE);
                viewHolder.txtDes.setText(product.getDescription());
            }

            String duration = product.getDurationText(durationTypes);
            // The duration shows only while showDuration is on and durationTypes yield non-empty
            // text for this product.
            if (showDuration && !StringUtils.isEmpty(duration)) {
                viewHolder.lytDuration.setVisibility(View.VISIBLE);
                viewHolder.tvDuration.setText(duration);
            } else {
                viewHolder.lytDuration.setVisibility(View.GONE);
            }

            // Each block sets visibility in both branches, so a recycled holder never keeps the
            // state of the row it showed before.
            if (StringUtils.isEmpty(product.getCallTime())) {
                viewHolder.lytCall.setVisibility(View.GONE);
            } else {
                viewHolder.lytCall.setVisibility(View.VISIBLE);
                viewHolder.txtCallTime.setText(product.getCallTime());
            }

            if (StringUtils.isEmpty(product.getSmsCount())) {
                viewHolder.lytSms.setVisibility(View.GONE);
            } else {
                viewHolder.lytSms.setVisibility(View.VISIBLE);
                viewHolder.txtSmsCount.setText(product.getSmsCount());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Type 1 is returned only when there are no items.
        if (viewType == 1)
            return new EmptyViewHolder(inflater.inflate(R.layout.item_package3g_empty, parent, false));

        if (viewType == TYPE_PRODUCT_VERTICAL_WITH_TOP_TITLE)
            return new ViewHolder(inflater.inflate(R.layout.item_package3g_product_vertical_with_offer_title, parent, false));

        if (viewType == TYPE_PRODUCT_VERTICAL_WITH_OTHER_TITLE)
            return new ViewHolder(inflater.inflate(R.layout.item_package3g_product_vertical_with_other_title, parent, false));


        if (viewType == TYPE_PRODUCT_WITH_OFFER)
            return new ViewHolder(inflater.inflate(R.layout.item_package3g_product_with_offer, parent, false));

        if (viewType == TYPE_PRODUCT_WITH_OTHER)
            return new ViewHolder(inflater.inflate(R.layout.item_package3g_product_with_other, parent, false));

        if (viewType == 0)
            return new ViewHolder(inflater.inflate(R.layout.item_package3g_product_vertical, parent, false));


        // Type 2 and any type not matched above fall through to the standard product layout.
        return new ViewHolder(inflater.inflate(R.layout.item_package3g_product, parent, false));
    }

    /**
     * Holds the placeholder row, which is never bound to data.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View emptyView) {
            super(emptyView);
            ViewHelper.applyFont(emptyView);
        }
    }

    /**
     * One holder class serves all six product layouts, so fields looked up as optional may be null
     * depending on the layout inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        public TextView txtAmount;
        @BindView(R.id.tv_volume)
        public TextView txtVolume;
        @BindView(R.id.tv_title)
        public TextView txtTitle;
        @BindView(R.id.tv_description)
        public TextView txtDes;
        @BindView(R.id.lyt_duration)
        public View lytDuration;
        @BindView(R.id.lyt_internet_package_3g)
        public View lytPackage;
        @BindView(R.id.lyt_call)
        public View lytCall;
        @BindView(R.id.lyt_sms)
        public View lytSms;

        @BindView(R.id.lyt_call_sms)
        public LinearLayout lytParentCallSMS;

        @BindView(R.id.tv_duration)
        public TextView tvDuration;

        @BindView(R.id.tv_call)
        public TextView txtCallTime;
        @BindView(R.id.tv_sms)
        public TextView txtSmsCount;

        @BindView(R.id.tvBuyOfferTitle)
        public AutoResizeTextView tvBuyOfferTitle;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            ViewHelper.applyFont(v);
        }
    }
}
