/*
 * Shows the input categories, each a localized title paired by position with a
 * FrequentlyInputType. Tapping a row opens InputDataListActivity with that title and the type id.
 * Toggling a row's check passes the new state to FrequentlyInputHelper.setEnabled. The titles
 * array and the types array are matched by index, so their orders must agree.
 */
package com.cyvirel.app.activities.setting;

import annotations.ScreenAnnotation;

import datatype.DataTypeAdapter;

import app.resources3.AnimRes;
import res.ArrayRes;
import res.DrawableRes;
import res.IdRes;
import res.LayoutRes;
import res.StringRes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import ir.welvotra.android.frequently.FrequentlyInputType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ScreenAnnotation
public class ManageInputDataActivity extends base.AppBaseActivity implements AdapterView.OnItemClickListener, DataTypeAdapter.OnCheckChangeListener {
    public List titles;
    /**
     * Entry i belongs to the i-th string of frequently_list_titles and to list row i; CARD is not
     * among them, so card management is not opened from this screen.
     */
    public final FrequentlyInputType[] types = new FrequentlyInputType[]{FrequentlyInputType.MOBILE, FrequentlyInputType.ADSL, FrequentlyInputType.BILL, FrequentlyInputType.MERCHANT, FrequentlyInputType.PHONE, FrequentlyInputType.PERSON};

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList();
        guides.add(new Guide(getString(StringRes.ap_usefull_input_title), getString(StringRes.ap_usefull_input_help_text), Integer.valueOf(DrawableRes.radio_help), null));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) LayoutRes.activity_input_data_management);
        setupToolbar();
        setTitle(getString(StringRes.ap_usefull_input_title));
        TextView chooseDataTypeView = (TextView) findViewById(IdRes.choose_data_type_manage_data);
        ListView lstDataType = (ListView) findViewById(IdRes.datatype_list);
        // Read once here and reused in onItemClick, so the next screen's title matches the row
        // text.
        this.titles = Arrays.asList(getResources().getStringArray(ArrayRes.frequently_list_titles));
        List<DataTypeAdapter.Item> items = new ArrayList(this.titles.size());
        // One item per title, reading types[i] for each, so types needs at least as many entries
        // as there are titles.
        for (int i = 0; i < this.titles.size(); i++) {
            items.add(new DataTypeAdapter.Item(this.types[i], (String) this.titles.get(i)));
        }
        lstDataType.setAdapter(new DataTypeAdapter(this, items, this));
        lstDataType.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        String title = (String) this.titles.get(i);
        Intent intent = new Intent(this, InputDataListActivity.class);
        intent.putExtra("title", title);
        // The type's id, not its ordinal, which InputDataListActivity resolves with getInstance.
        intent.putExtra("data_type", this.types[i].getId());
        startActivity(intent);
        overridePendingTransition(AnimRes.push_right_in, AnimRes.push_right_out);
    }

    @Override
    public void onCheckChanged(int pos, boolean selected) {
        // pos is the adapter row, mapped to the same types entry as the row's title.
        inputdata.FrequentlyInputHelper.setEnabled(this.types[pos], selected);
    }
}
