/*
 * Keeps the title and check box of one vote answer row, applying the app font to the row before
 * binding the annotated fields to its views.
 */
package com.cyvirel.app.adapters.campaign.vote;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyvirel.app.adapters.base.BaseViewHolder;
import modules.app.core.util.FontManager;
import com.dorlerio.aspardproject.app.R;

public class AnswerAdapter$ViewHolder extends BaseViewHolder {

    @Bind(R.id.txt_title)
    TextView txtTitle;

    @Bind(R.id.chk_item)
    CheckBox chkItem;


    public AnswerAdapter$ViewHolder(View itemView) {
        super(itemView);

        FontManager.applyFont(itemView);
        ButterKnife.bind(this, itemView);
    }
}
