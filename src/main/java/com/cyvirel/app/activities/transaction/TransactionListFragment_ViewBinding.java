/*
 * Connects the transaction list fragment to its layout. It stores typed views in the fragment's
 * fields and forwards item taps and long presses on the transaction list, plus clicks on the
 * remove-selected button, to the fragment. unbind clears those fields and listeners, and it can
 * succeed only once.
 */
package com.cyvirel.app.activities.transaction;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvirel.app.views.ReportViewContainer;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.dorlerio.aspardproject.app.R;

public class TransactionListFragment_ViewBinding implements Unbinder {
    public TransactionListFragment target;

    /**
     * These are kept only so unbind can remove the listeners set on these two views.
     */
    public View viewLvTransactions;
    public View viewBtnRemoveSelected;

    public TransactionListFragment_ViewBinding(final TransactionListFragment target, View source) {
        this.target = target;

        View view;
        target.sgmTranType = Utils.findRequiredViewAsType(source, R.id.sgm_tran_type, "field 'sgmTranType'", SegmentedGroup.class);
        // The list gets two listeners, so the description names both handler methods for the error
        // thrown if the id is missing or the view is not a ListView.
        view = Utils.findRequiredView(source, R.id.lv_transactions, "field 'lvTransactions', method 'onTranClick', and method 'onTranLongClick'");
        target.lvTransactions = Utils.castView(view, R.id.lv_transactions, "field 'lvTransactions'", ListView.class);
        viewLvTransactions = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onTranClick(parent, itemView, position, id);
            }
        });
        ((AdapterView<?>) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The fragment's boolean is passed back to the list: true marks the long press as
                // handled, so no item click follows on release, while false lets the click fire as
                // well.
                return target.onTranLongClick(parent, itemView, position, id);
            }
        });
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.tb_bottom, "field 'tbBottom'", Toolbar.class);
        // This is looked up as a plain View with no cast, so any view class under this id is
        // accepted.
        target.btnShare = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        target.reportViewContainer = Utils.findRequiredViewAsType(source, R.id.view_transactionList_reportContainer, "field 'reportViewContainer'", ReportViewContainer.class);
        target.activityLayout = Utils.findRequiredViewAsType(source, R.id.lyt_activity, "field 'activityLayout'", LinearLayout.class);
        target.filterInsertionPoint = Utils.findRequiredViewAsType(source, R.id.lyt_filter_insertion_point, "field 'filterInsertionPoint'", FrameLayout.class);
        // The remove button has no fragment field; a debounced click calls removeSelectedTrans.
        view = Utils.findRequiredView(source, R.id.btn_remove_selected, "method 'removeSelectedTrans'");
        viewBtnRemoveSelected = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.removeSelectedTrans();
            }
        });
    }

    @Override
    public void unbind() {
        TransactionListFragment target = this.target;
        // A second unbind call throws here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sgmTranType = null;
        target.lvTransactions = null;
        target.tbBottom = null;
        target.btnShare = null;
        target.reportViewContainer = null;
        target.activityLayout = null;
        target.filterInsertionPoint = null;

        ((AdapterView<?>) viewLvTransactions).setOnItemClickListener(null);
        ((AdapterView<?>) viewLvTransactions).setOnItemLongClickListener(null);
        // Both item listeners are removed above by casting back to AdapterView; the field is
        // nulled only after, since those casts read it.
        viewLvTransactions = null;
        viewBtnRemoveSelected.setOnClickListener(null);
        viewBtnRemoveSelected = null;
    }
}
