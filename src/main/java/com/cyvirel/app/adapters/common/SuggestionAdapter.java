/*
 * Builds the rows of an auto-complete list of frequently used inputs, each showing a display name,
 * a value and optionally a bank icon and Peyvand badge. onCreateViewHolder inflates
 * item_suggestion; onBindViewHolder first writes name and value, adding a merchant suffix for
 * FrequentlyMerchant items, then resets both images and shows them only for card items that have a
 * bank logo. The context is kept to read the merchant label string.
 */
package com.cyvirel.app.adapters.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.App;
import ir.welvotra.android.appayment.core.entity.UserCard;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyDestCard;
import com.cyvirel.app.models.persistent.frequentlyinput.FrequentlyMerchant;
import com.cyvirel.app.models.persistent.frequentlyinput.IFrequentlyInput;
import com.dorlerio.aspardproject.app.R;

import lib.shared.app.ui.adapter.BaseAutoCompleteAdapter;
import lib.shared.app.ui.adapter.BaseViewHolder;
import lib.shared.app.view.ViewHelper;
import lib.shared.app.model.card.CardTypes;
import lib.shared.app.util.PriceFormatter;
import lib.shared.app.util.text.StringUtils;

import java.util.List;

public class SuggestionAdapter<T extends IFrequentlyInput> extends BaseAutoCompleteAdapter<T, SuggestionAdapter.ViewHolder> {
    public Context context;
    public SuggestionAdapter(Context context, List<T> data) {
        super(context, data);
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    @Override public void onBindViewHolder(ViewHolder holder, int pos) {
        final T frequentlyInput = getItem(pos);
        // Read once per bind and passed to getDisplayName for whichever kind of item the row
        // holds.
        final boolean isShabaEnabled = App.getAppConfig().isShabaEnabled();
        if (frequentlyInput instanceof FrequentlyMerchant){
            final FrequentlyMerchant frequentlyMerchant = (FrequentlyMerchant)frequentlyInput;
            String merchantId = "";
            // The suffix is added only for a non-empty merchant id; with id 123 the name becomes
            // the display name, a space, an opening parenthesis, the merchant label, a space, 123
            // and a closing parenthesis.
            if(frequentlyMerchant.getMerchantId() != null && !frequentlyMerchant.getMerchantId().isEmpty()){
                merchantId = " (" + context.getString(R.string.merchant) + " " + frequentlyMerchant.getMerchantId() + ")";
            }
            holder.tvValue.setText(StringUtils.valueOf((Object) frequentlyMerchant.getMerchantValue()));
            holder.tvName.setText(StringUtils.valueOf((Object) (frequentlyMerchant.getDisplayName(isShabaEnabled) + StringUtils.valueOf((Object) merchantId))));
        }else{
            holder.tvValue.setText(StringUtils.valueOf((Object) frequentlyInput.getValue()));
            holder.tvName.setText(StringUtils.valueOf((Object) frequentlyInput.getDisplayName(isShabaEnabled)));
        }

        // Both images are hidden before the type checks so a recycled row never keeps a previous
        // item's icon or badge.
        holder.ivIcon.setVisibility(View.GONE);
        holder.ivPeyvand.setVisibility(View.GONE);
        // Saved user cards take their logo from the card itself; the badge is shown only when a
        // logo exists and the card type is PEYVAND.
        if (frequentlyInput instanceof UserCard) {
            final UserCard userCard = (UserCard) frequentlyInput;
            final int resId = userCard.getBankLogoResId();
            if (resId > 0) {
                holder.ivIcon.setImageResource(resId);
                holder.ivIcon.setVisibility(View.VISIBLE);
                if (userCard.getCardType() == CardTypes.PEYVAND) {
                    holder.ivPeyvand.setVisibility(View.VISIBLE);
                } else {
                    holder.ivPeyvand.setVisibility(View.GONE);
                }
            } else {
                holder.ivIcon.setVisibility(View.GONE);
                holder.ivPeyvand.setVisibility(View.GONE);
            }
        } else if (frequentlyInput instanceof FrequentlyDestCard) {
            final FrequentlyDestCard frequentlyDestCard = (FrequentlyDestCard) frequentlyInput;
            // For destination cards the value set above is replaced with its formatted form, and
            // the logo is found by building a UserCard from the card number; the badge stays
            // hidden.
            holder.tvValue.setText(PriceFormatter.format((CharSequence) frequentlyInput.getValue()));
            final int resId = UserCard.fromCardNumber(frequentlyDestCard.getValue()).getBankLogoResId();
            if (resId > 0) {
                holder.ivIcon.setImageResource(resId);
                holder.ivIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false));
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_alias_name) public TextView tvName;
        @BindView(R.id.tv_value) public TextView tvValue;
        @BindView(R.id.iv_icon) public ImageView ivIcon;
        @BindView(R.id.iv_peyvand) public ImageView ivPeyvand;

        public ViewHolder(View view) {
            super(view);
            ViewHelper.setupView(view);
            ButterKnife.bind(this, view);
        }
    }
}
