/*
 * Shows insurance payment statuses one row per item, with car plate, purchase date, status
 * caption, extra description and an action button. The button's label depends on the item's status
 * code. Each bind shows or hides every optional part for the current item and installs a fresh
 * button handler that passes that item to the registered ActionListener. createEmptyView supplies
 * the view stating there are no insurance statuses.
 */
package com.cyvirel.app.mvp.insurance.car;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.views.widgets.APCarPlateView;
import com.dorlerio.aspardproject.app.R;

import com.cyvirel.app.adapters.base.BaseViewHolder;
import com.cyvirel.app.models.insurance.car.InsurancePaymentStatus;
import core.shared.app.base.adapter.SelectableListAdapter;
import app.text.StringUtils;
import modules.app.core.util.FontManager;
import listeners.SafeClickListener;

import java.util.List;

public class CarInsuranceStatusAdapter extends SelectableListAdapter<InsurancePaymentStatus, CarInsuranceStatusAdapter.ViewHolder> {

    /**
     * Read at click time rather than bind time, so a listener set or cleared after rows are bound
     * still takes effect; while it is null, taps do nothing.
     */
    public ActionListener listener;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onAction(InsurancePaymentStatus item);
    }

    public CarInsuranceStatusAdapter(Context context, List<InsurancePaymentStatus> list) {
        super(context, list);
    }

    /**
     * Every optional part is set both ways, visible with its value or gone, so a holder bound
     * again for another item keeps nothing from the previous one.
     */
    @Override
    public void onBindHolder(ViewHolder holder, int position) {
        InsurancePaymentStatus item = getItem(position);

        Plate plate = item.getCarPlate(getContext());
        if (plate != null) {
            holder.cpvPlate.setVisibility(View.VISIBLE);
            // The middle number is built from three plate parts in the order three-digit,
            // alphabet, two-digit; the area code is set on its own.
            holder.cpvPlate.setMiddleNo(plate.getThreeDigit() + plate.getAlphabet() + plate.getTwoDigit());
            holder.cpvPlate.setAreaCode(plate.getAreaCode());
        } else {
            holder.cpvPlate.setVisibility(View.GONE);
        }

        // The date row is hidden as a whole, label included, when the item has no purchase date
        // text.
        if (!StringUtils.isEmpty(item.getPurchaseDate())) {
            holder.lytPurchaseDate.setVisibility(View.VISIBLE);
            holder.tvPurchaseDate.setText(item.getPurchaseDate());
        } else {
            holder.lytPurchaseDate.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(item.getStatusCaption())) {
            holder.lytPurchaseStatus.setVisibility(View.VISIBLE);
            holder.tvPurchaseStatus.setText(item.getStatusCaption());
        } else {
            holder.lytPurchaseStatus.setVisibility(View.GONE);
        }

        // Unlike date and status, the description has no container, so the text view itself is
        // shown or hidden.
        if (!StringUtils.isEmpty(item.getExtraDescription())) {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(item.getExtraDescription());
        } else {
            holder.tvDescription.setVisibility(View.GONE);
        }

        // The null check comes first so the boxed action type is never unboxed while null. Only 2
        // and 1 set a label; any other value, including null, restores the button's layout text.
        if (item.getStatus() != null && item.getStatus() == 2) {
            holder.btAction.setText(getContext().getString(R.string.action_upload_needed_document));
        } else if (item.getStatus() != null && item.getStatus() == 1) {
            holder.btAction.setText(getContext().getString(R.string.action_pay_difference));
        } else {
            holder.btAction.setText(holder.defaultActionText);
        }

        // A new handler replaces the previous one on each bind, so a tap always reports the item
        // this holder currently shows.
        holder.btAction.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    listener.onAction(item);
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_car_insurance_status, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.cpv_plate)
        public APCarPlateView cpvPlate;
        @BindView(R.id.tv_purchase_date)
        public TextView tvPurchaseDate;
        @BindView(R.id.lyt_purchase_date)
        public View lytPurchaseDate;
        @BindView(R.id.tv_purchase_status)
        public TextView tvPurchaseStatus;
        @BindView(R.id.lyt_purchase_status)
        public View lytPurchaseStatus;
        @BindView(R.id.tv_description)
        public TextView tvDescription;
        @BindView(R.id.bt_status_action)
        public Button btAction;

        /**
         * Taken from the button before any bind changes its text; binding falls back to it for
         * status values that have no label of their own.
         */
        private final CharSequence defaultActionText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, since btAction is null until then.
            defaultActionText = btAction.getText();
            FontManager.applyFont(itemView);
        }
    }

    @Override
    public View createEmptyView(ViewGroup viewGroup) {
        // Inflated against viewGroup without attaching it, then the txt_error text is replaced
        // with the no-insurance-status message. The cast requires txt_error to be a TextView in
        // that layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_view, viewGroup, false);
        FontManager.applyFont(view);
        TextView txtEmpty = (TextView) view.findViewById(R.id.txt_error);
        txtEmpty.setText(R.string.info_empty_insurance_status);
        return view;
    }

}
