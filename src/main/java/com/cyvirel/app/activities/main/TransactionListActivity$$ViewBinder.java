/*
 * Looks up each required view of the transaction list screen and casts it into the matching field
 * of the target. It also attaches the list's item click and long-click handlers and the remove
 * button's click handler. The description strings passed to the finder name the field or method
 * each lookup serves. unbind sets the five view fields back to null.
 */
package com.cyvirel.app.activities.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.cyvirel.app.views.ReportViewContainer;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.dorlerio.aspardproject.app.R;

public class TransactionListActivity$$ViewBinder<T extends TransactionListActivity> implements ButterKnife$ViewBinder<T> {
    @Override
    public void bind(ButterKnife$Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.sgm_tran_type, "field 'sgmTranType'");
        target.sgmTranType = (SegmentedGroup) finder.castView(view, R.id.sgm_tran_type, "field 'sgmTranType'");
        // One lookup serves the field and both list handlers, so the same view is cast to ListView
        // and also used as an AdapterView.
        view = (View) finder.findRequiredView(source, R.id.lv_transactions, "field 'lvTransactions', method 'onTranClick', and method 'onTranLongClick'");
        target.lvTransactions = (ListView) finder.castView(view, R.id.lv_transactions, "field 'lvTransactions'");
        ((AdapterView) view).setOnItemClickListener(new ItemClickBinder(this, target));
        ((AdapterView) view).setOnItemLongClickListener(new ItemLongClickBinder(this, target));
        view = (View) finder.findRequiredView(source, R.id.tb_bottom, "field 'tbBottom'");
        target.tbBottom = (Toolbar) finder.castView(view, R.id.tb_bottom, "field 'tbBottom'");
        // btnShare is declared as a plain View, so it needs no cast.
        target.btnShare = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
        view = (View) finder.findRequiredView(source, R.id.view_transactionList_reportContainer, "field 'reportViewContainer'");
        target.reportViewContainer = (ReportViewContainer) finder.castView(view, R.id.view_transactionList_reportContainer, "field 'reportViewContainer'");
        ((View) finder.findRequiredView(source, R.id.btn_remove_selected, "method 'removeSelectedTrans'")).setOnClickListener(new RemoveClickBinder(this, target));
    }

    @Override
    public void unbind(T target) {
        target.sgmTranType = null;
        target.lvTransactions = null;
        target.tbBottom = null;
        target.btnShare = null;
        target.reportViewContainer = null;
    }
}
