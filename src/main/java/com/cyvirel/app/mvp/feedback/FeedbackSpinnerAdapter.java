/*
 * Adapts a list of strings to rows that each show one string in a single text view. Rows are
 * inflated from the ownership item layout, and binding only sets the text of the item at the given
 * position.
 */
package com.cyvirel.app.mvp.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.adapters.base.BaseListAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;

import java.util.ArrayList;

public class FeedbackSpinnerAdapter extends BaseListAdapter<String, FeedbackSpinnerAdapter.ViewHolder> {

    public FeedbackSpinnerAdapter(Context context, ArrayList<String> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String s = getItem(position);
        holder.tvOwnership.setText(s);
    }

    @Override
    public ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding it to the caller.
        View view = inflater.inflate(R.layout.item_ownership, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_ownership)
        public TextView tvOwnership;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvOwnership from the item view; this must run before any bind reads that
            // field.
            ButterKnife.bind(this, itemView);
        }
    }
}
