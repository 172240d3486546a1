/*
 * Holds the icon, title, description and more-info button of one campaign row, applying the app
 * font to the row and then binding the annotated fields to views by id.
 */
package com.cyvirel.app.adapters.campaign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvirel.app.adapters.base.BaseViewHolder;
import modules.app.core.util.FontManager;
import com.dorlerio.aspardproject.app.R;

public class CampaignsAdapter$ViewHolder extends BaseViewHolder {

    @Bind(R.id.img_campaign_icon)
    ImageView imgCampaign;

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.txt_subtitle)
    TextView txtDescription;

    @Bind(R.id.btn_more_info)
    Button btnMoreInfo;

    /**
     * The fields stay null until ButterKnife.bind runs, so nothing earlier in this constructor may
     * read them.
     */
    public CampaignsAdapter$ViewHolder(View itemView) {
        super(itemView);

        FontManager.applyFont(itemView);
        ButterKnife.bind(this, itemView);
    }
}
