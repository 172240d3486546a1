/*
 * Shows a list of delivery options, each as a row with a date-and-hours title, an optional
 * description and a check box marking the single selected option. The list base class asks
 * createViewHolder for a row and then bindView to fill it. setSelectedPosition records the chosen
 * index and item and redraws every row, so only that row shows as checked. One DateHelper, built
 * for the current language, is reset for each row as it is bound.
 */
package com.cyvirel.app.adapters.insurance.thirdparty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.App;
import com.cyvirel.app.models.insurance.thirdparty.DeliveryOption;
import com.dorlerio.aspardproject.app.R;

import e.h.a.DateHelper;
import e.j.a.e.h.BaseListAdapter;
import e.j.a.e.h.BaseViewHolder;
import e.j.a.o.ViewHelper;

import java.util.Calendar;
import java.util.List;

public class ThirdPartyDeliveryAdapter extends BaseListAdapter<DeliveryOption, ThirdPartyDeliveryAdapter.ViewHolder> {

    public final DateHelper dateHelper;
    /**
     * -1 means nothing is selected, because no row index matches it in bindView.
     */
    public int selectedPosition = -1;
    public DeliveryOption selectedItem;

    public ThirdPartyDeliveryAdapter(Context context, List<DeliveryOption> buyProductDtoList) {
        super(context, buyProductDtoList);
        this.dateHelper = new DateHelper(App.getLanguageManager().isPersian());
    }


    /**
     * An index at or past getCount() is still stored, but selectedItem keeps its old value, so the
     * two fields can disagree.
     */
    public  void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        if(selectedPosition < getCount()){
            this.selectedItem = getItem(selectedPosition);
        }
        notifyDataSetChanged();
    }

    public DeliveryOption getSelectedItem() {
        return selectedItem;
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        DeliveryOption broPro = getItem(position);

        // The single dateHelper is overwritten for each date, so the hour must be read right after
        // each setTime call.
        dateHelper.setTime(broPro.getFromDate().getTime());
        int eftTime = dateHelper.get(Calendar.HOUR_OF_DAY);

        dateHelper.setTime(broPro.getToDate().getTime());
        int leTime = dateHelper.get(Calendar.HOUR_OF_DAY);

        // The day name and date come from the end date, because dateHelper was last set to it. The
        // hours are passed end first, then start.
        StringBuilder ltr = new StringBuilder(getContext().getString(R.string.lbl_delivery_option_param_str,dateHelper.getDayOfWeekName(),dateHelper.format("YYYY/MM/dd"), leTime,eftTime));

        viewHolder.txtTitle.setText(ltr.toString());
        // Rows are recycled, so a null description must clear the text rather than leave the
        // previous row's text.
        if(broPro.getDescription() != null){
            viewHolder.txtDescription.setText(broPro.getDescription());
        } else {
            viewHolder.txtDescription.setText("");
        }
        // The check state is set on every bind so a recycled row does not keep a stale check.
        viewHolder.checkBox.setChecked((position == selectedPosition));
    }

    @Override
    public ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_delivery_option, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_title)
        public TextView txtTitle;
        @BindView(R.id.txt_subtitle)
        public TextView txtDescription;
        @BindView(R.id.chk_item)
        public CheckBox checkBox;


        public ViewHolder(View view) {
            super(view);
            ViewHelper.applyFont(view);
            ButterKnife.bind(this, view);
        }
    }
}
