/*
 * Lists AnswerSyncData items as numbered rows with a check box, where at most one row, the one at
 * selectedPosition, is shown checked.
 */
package com.cyvirel.app.adapters.campaign.vote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cyvirel.app.adapters.base.BaseItemAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import com.cyvirel.app.models.campaign.vote.sync.AnswerSyncData;
import com.dorlerio.aspardproject.app.R;

import java.util.List;

public final class AnswerAdapter extends BaseItemAdapter {

    /**
     * Public so callers can change the selection. The value -1 matches no position, since
     * positions start at 0, so every box starts unchecked. Rows change only when they are bound
     * again.
     */
    public int selectedPosition = -1;

    public AnswerAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected final BaseViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new AnswerAdapter$ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vote_answer, parent, false));
    }

    @Override
    protected final void onBindViewHolder(BaseViewHolder holder, int position) {
        AnswerAdapter$ViewHolder viewHolder = (AnswerAdapter$ViewHolder) holder;
        AnswerSyncData answer = (AnswerSyncData) getItem(position);

        // For example, row 3 with text Yes shows as "3. Yes".
        String text = answer.getRow() + ". " + answer.getText();
        viewHolder.txtTitle.setText(text);
        viewHolder.chkItem.setChecked(selectedPosition == position);
    }
}
