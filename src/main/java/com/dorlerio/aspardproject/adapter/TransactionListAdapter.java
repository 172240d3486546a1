package com.dorlerio.aspardproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlerio.aspardproject.activities.TransactionListActivity;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.database.AppInitializer.Transaction;
import com.dorlerio.aspardproject.util.AppFonts;

import java.util.ArrayList;
import java.util.Date;

/**
 * The payments on the transaction list, one row each (what was paid, the receipt, when). A long press
 * starts choosing rows to delete: the delete buttons show, and each tap then chooses or lets go a row
 * (the chosen ids are kept in TransactionListActivity.selectedIds, "-" separated).
 */
public class TransactionListAdapter extends BaseAdapter {
    public static boolean isSelectionMode = false;
    public static LinearLayout buttonsContainer;
    private final Context context;
    private final ArrayList transactions;

    public TransactionListAdapter(Context context, ArrayList transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public Transaction getItem(int position) {
        return (Transaction) transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    private static boolean isSelected(int id) {
        return TransactionListActivity.selectedIds.contains("-" + id + "-");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_first_app_transaction, parent, false);
        final Transaction transaction = getItem(position);
        TextView title = (TextView) row.findViewById(R.id.transaction_title);
        title.setTypeface(AppFonts.boldFont);
        title.setText(transaction.title);
        TextView receipt = (TextView) row.findViewById(R.id.transaction_receipt);
        receipt.setTypeface(AppFonts.textTypeface);
        receipt.setText(transaction.receipt);
        ((TextView) row.findViewById(R.id.transaction_time)).setText(
                DateFormat.format("yyyy/MM/dd HH:mm", new Date(transaction.time)));
        row.setBackgroundColor(isSelectionMode && isSelected(transaction.id) ? Color.LTGRAY : Color.TRANSPARENT);
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!isSelectionMode) {
                    isSelectionMode = true;
                    buttonsContainer = TransactionListActivity.buttonsContainer;
                    buttonsContainer.setVisibility(View.VISIBLE);
                    TransactionListActivity.selectedIds = "-";
                }
                toggle(transaction.id);
                return true;
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelectionMode) {
                    toggle(transaction.id);
                }
            }
        });
        return row;
    }

    private void toggle(int id) {
        if (isSelected(id)) {
            TransactionListActivity.selectedIds = TransactionListActivity.selectedIds.replace("-" + id + "-", "-");
        } else {
            TransactionListActivity.selectedIds = TransactionListActivity.selectedIds + id + "-";
        }
        notifyDataSetChanged();
    }
}
