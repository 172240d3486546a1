package com.cyvirel.app.adapters.campaign.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvirel.app.adapters.base.BaseItemAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import com.cyvirel.app.models.campaign.vote.sync.SubjectSyncData;
import com.dorlerio.aspardproject.app.R;

import java.util.List;

/** The vote subjects, one checkable row each; only the row at selectedPosition is checked. */
public final class SubjectAdapter extends BaseItemAdapter {

    public int selectedPosition = -1;

    public SubjectAdapter(Context context, List<SubjectSyncData> items) {
        super(context, items);
    }

    @Override
    protected final BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AnswerAdapter$ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vote_answer, parent, false));
    }

    @Override
    protected final void onBindViewHolder(BaseViewHolder holder, int position) {
        AnswerAdapter$ViewHolder viewHolder = (AnswerAdapter$ViewHolder) holder;
        viewHolder.txtTitle.setText(((SubjectSyncData) getItem(position)).getTitle());
        viewHolder.chkItem.setChecked(selectedPosition == position);
    }
}
