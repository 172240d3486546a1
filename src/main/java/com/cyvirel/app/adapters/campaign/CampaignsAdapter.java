/*
 * Shows a list of Campaign items, inflating one campaign row per holder and filling it from the
 * campaign at that position. The more-info button is shown only for campaigns that have a manifest
 * URL, and its click goes to a listener built from this adapter and the campaign.
 */
package com.cyvirel.app.adapters.campaign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.app.adapters.base.BaseItemAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import com.cyvirel.app.models.campaign.Campaign;
import com.dorlerio.aspardproject.app.R;

import java.util.List;

public final class CampaignsAdapter extends BaseItemAdapter {

    final CampaignActionListener listener;

    public CampaignsAdapter(Context context, List<Campaign> items, CampaignActionListener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    protected final BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CampaignsAdapter$ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_campaign, parent, false));
    }

    @Override
    protected final void onBindViewHolder(BaseViewHolder holder, int position) {
        CampaignsAdapter$ViewHolder viewHolder = (CampaignsAdapter$ViewHolder) holder;
        Campaign campaign = (Campaign) getItem(position);

        viewHolder.imgCampaign.setImageResource(campaign.getImgResourceId());
        viewHolder.txtTitle.setText(campaign.getTitle());
        viewHolder.txtDescription.setText(campaign.getDescription());

        // Both branches set the visibility because a recycled holder can still carry the state of
        // the campaign it showed before.
        if (campaign.getManifestUrl() == null) {
            viewHolder.btnMoreInfo.setVisibility(View.GONE);
        } else {
            viewHolder.btnMoreInfo.setVisibility(View.VISIBLE);
        }

        // A new listener is made on every bind, so the click refers to the campaign now at this
        // position and not to one bound earlier.
        viewHolder.btnMoreInfo.setOnClickListener(new DetailsClickListener(this, campaign));

    }
}
