/*
 * Lists a user's saved cards, one row per card with a name, a display value and, when known, a
 * bank logo plus a Peyvand badge. onCreateViewHolder inflates item_frequently_input_list and the
 * ViewHolder binds its views; onBindViewHolder fills them for the card at a position, choosing the
 * name by the app's Shaba setting.
 */
package com.cyvirel.app.adapters.common;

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
import com.dorlerio.aspardproject.app.R;

import lib.shared.app.ui.adapter.BaseListAdapter;
import lib.shared.app.ui.adapter.BaseViewHolder;
import lib.shared.app.view.ViewHelper;
import lib.shared.app.model.card.CardTypes;

import java.util.List;

public class CardInputDataAdapter extends BaseListAdapter<UserCard, CardInputDataAdapter.ViewHolder> {

    public CardInputDataAdapter(Context context, List<UserCard> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserCard card = getItem(position);
        // With Shaba enabled the row shows the card's secondary name, otherwise its alias name;
        // the config is read again on every bind.
        if(App.getAppConfig().isShabaEnabled()){
            holder.tvFrequentlyName.setText(card.getSecondaryName());
        }else {
            holder.tvFrequentlyName.setText(card.getAliasName());
        }
        holder.tvFrequentlyValue.setText(card.getDisplayValue());
        final int resId = card.getBankLogoResId();
        // A resource id above zero means a logo exists; each branch below sets both logo and badge
        // visibility so a recycled row never keeps the previous card's state.
        if (resId > 0) {
            holder.lytBankLogo.setBackgroundResource(resId);
            holder.lytBankLogo.setVisibility(View.VISIBLE);
            // The badge shows only for PEYVAND cards that also have a logo.
            if(card.getCardType() == CardTypes.PEYVAND){
                holder.ivPeyvand.setVisibility(View.VISIBLE);
            }else {
                holder.ivPeyvand.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE keeps the logo's space in the row, unlike GONE, which the badge uses.
            holder.lytBankLogo.setVisibility(View.INVISIBLE);
            holder.ivPeyvand.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_frequently_input_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_alias_name)
        public TextView tvFrequentlyName;

        @BindView(R.id.tv_value)
        public TextView tvFrequentlyValue;

        @BindView(R.id.iv_icon)
        public View lytBankLogo;

        @BindView(R.id.iv_peyvand)
        public ImageView ivPeyvand;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            ViewHelper.setupView(view);
        }
    }
}
