/*
 * Lists the stored items of one data type, chosen by the "data_type" extra. A tap returns the item
 * to the calling screen as "data_input" with RESULT_OK. A long press opens EditInputDataActivity
 * to edit the item's alias. The clear button deletes every stored item of the type and shows the
 * now-empty list. onResume rebuilds the adapter from dataItems each time the screen comes to the
 * front.
 */
package com.dorlerio.aspardproject.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlerio.aspardproject.adapter.InputDataAdapter;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.AppFonts;

public class InputDataListActivity extends BaseActivity {

	ListView dataListView;
	
	/**
	 * Key passed to AppSettings to read and clear this type's items.
	 */
	String dataTypeKey;
	
	private String dataTypeName;
	
	private TextView headerLabel;
	
	MessageDialog messageDialog;
	
	private Button clearButton;
	
	InputDataAdapter dataAdapter;
	
	/**
	 * Snapshot of the stored items; list positions index into it directly.
	 */
	String[] dataItems;
	
	
	@Override
	protected void submitPayment() {
		
	}

    @Override
	protected void addHelpItems() {
		  // Autocomplete Edit field
		  helpItems.add(new HelpItem(
				    dataTypeName,
							getString(R.string.LI_HELP_AUTOCOMPLETE2_BODY).replace("data_type", dataTypeName),
							R.drawable.radio_help));
	}
    
	
    @Override	
	public void onCreate(Bundle savedInstanceState) {
    	// dataTypeName is read ahead of super.onCreate, because addHelpItems builds its help entry
    	// from it.
    	dataTypeName = getIntent().getExtras().getString("data_type_name");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity_input_data_list);
		headerLabel = (TextView) findViewById(R.id.choose_data_type_manage_data);
		headerLabel.setTypeface(AppFonts.regularFont);
		dataTypeKey= getIntent().getExtras().getString("data_type");
		dataListView= (ListView) findViewById(R.id.data_list);
		 // Read once here; only the clear button re-reads it, so edits made elsewhere are not
		 // picked up until the screen is created again.
		 dataItems = AppSettings.getDataItems(dataTypeKey);
		clearButton = (Button) findViewById(R.id.clear_button);
		clearButton.setTypeface(AppFonts.boldFont);
		clearButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppSettings.clearData(dataTypeKey);
				onResume();
			}
		});
		// Holding an item opens it to change its alias name
		dataListView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view, int position, long arg3) {
				Intent intent = new Intent(InputDataListActivity.this, EditInputDataActivity.class);
				intent.putExtra("data_input", dataItems[position]);
				intent.putExtra("data_type", dataTypeKey);
				startActivity(intent);
				// Returning true consumes the long press, so the normal item click does not also
				// fire and close the screen.
				return true;
			}
		});
		//  Select data item and hand it back to the calling screen
		dataListView.setOnItemClickListener(new OnItemClickListener() {

					public void onItemClick(AdapterView adapter, View parent,
							int position, long id) {
						Intent result = new Intent();
						result.putExtra("data_input", dataItems[position]);
						setResult(RESULT_OK, result);
						finish();
					}
				});
		// Clear all stored items of this data type
		clearButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppSettings.clearData(dataTypeKey);
				dataItems = AppSettings.getDataItems(dataTypeKey);
				dataAdapter = new InputDataAdapter(InputDataListActivity.this, dataTypeKey, dataItems);
				dataListView.setAdapter(dataAdapter);
			}

		});
	}
	

	@Override
	protected void onResume() {
		// The adapter is set before super.onResume, from whatever dataItems holds at that moment.
		dataAdapter = new InputDataAdapter(InputDataListActivity.this, dataTypeKey, dataItems);
		dataListView.setAdapter(dataAdapter);
		super.onResume();
	}

}
