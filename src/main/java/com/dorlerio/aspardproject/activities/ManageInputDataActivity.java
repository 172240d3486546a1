/*
 * Shows the data type names from R.array.data_types in a list through DataTypeAdapter, under a
 * label set in the main font. submit has no body here, and addHelpItems adds a single entry to the
 * inherited help list.
 */
package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlerio.aspardproject.adapter.DataTypeAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.util.AppFonts;

public class ManageInputDataActivity extends BaseActivity{
    private DataTypeAdapter dataTypeAdapter;
    private ListView dataTypeList;
    private TextView chooseDataTypeLabel;
    private String[] dataTypes;

    @Override
    protected void submit() {
    }

    @Override
    protected void addHelpItems() {
        helpItems.add(new HelpItem(
                getString(R.string.LI_HELP_AUTOCOMPLETE1_TITLE),
                getString(R.string.LI_HELP_AUTOCOMPLETE1_BODY), R.drawable.radio_help));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_data_management);
        chooseDataTypeLabel = (TextView) findViewById(R.id.choose_data_type_manage_data);
        chooseDataTypeLabel.setTypeface(AppFonts.mainFont);

        dataTypeList = (ListView) findViewById(R.id.datatype_list);

        // The names come straight from the resource array; this screen does not filter or reorder
        // them before handing them to the adapter.
        dataTypes = getResources().getStringArray(R.array.data_types);
        dataTypeAdapter = new DataTypeAdapter(this, dataTypes);
        dataTypeList.setAdapter(dataTypeAdapter);
    }
}
