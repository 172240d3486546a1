/*
 * Shows a titled list of price details with a confirm button in a dialog. The caller sets the
 * title and adapter before the view is built, because onCreateView is the only place that reads
 * them, so setting them later does not change what is already shown. The confirm button is handed
 * to PriceDetailConfirmListener together with this dialog.
 */
package com.cyvirel.app.dialogs.insurance.thirdparty;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;

import core.app.base.adapter.insurance.price.PriceDetailAdapter;
import core.app.base.dialog.insurance.thirdparty.PriceDetailConfirmListener;
import core.app.base.inject.component.AppComponent;

public class PriceDetailDialog extends DialogFragment {

    public String title;
    public PriceDetailAdapter adapter;
    public Button confirmButton;
    public ListView priceDetailsList;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed and the app's dialog theme is applied before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NewAppTheme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window background is made transparent so that only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = inflater.inflate(R.layout.dialog_pricing_detail, container, false);

        ((AppComponent) App.getComponent()).getViewDecorator().decorate(v);

        titleView = (TextView) v.findViewById(R.id.txt_title);
        titleView.setGravity(Gravity.CENTER);

        // A null title leaves whatever text the layout gives the title view.
        if (this.title != null) {
            titleView.setText(this.title);
        }
        priceDetailsList = (ListView) v.findViewById(R.id.list_price_details);
        // Without an adapter the list stays empty, and no placeholder is shown.
        if (adapter != null) {
            priceDetailsList.setAdapter(adapter);
        }

        confirmButton = (Button) v.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new PriceDetailConfirmListener(this));

        return v;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdapter(PriceDetailAdapter adapter) {
        this.adapter = adapter;
    }
}
