/*
 * Lets the user give a saved input item, such as a card number, an alias and mark it as the
 * default for its type. The item and its type arrive as the "data_input" and "data_type" intent
 * extras. The screen is pre-filled with the current alias and default state. The store button
 * passes the new alias and the default choice to a success dialog through FormatUtils.showDialog.
 */
package com.dorlerio.aspardproject.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.AppSettings;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.MessageDialog;
import com.dorlerio.aspardproject.util.AppFonts;
import com.dorlerio.aspardproject.util.FormatUtils;
import com.dorlerio.aspardproject.views.APEditText;

public class EditInputDataActivity extends BaseActivity {
	
	// Button to store input data 
	private Button storeAliasButton;
	
	// Input data being edited and its data type
	String dataInput, dataType;
	
	// Label to contain current user's input data
	private TextView inputDataLabel;
	
	// Label for alias name field 
	private TextView aliasNameLabel;
	
	// field to contain user's input data alias/ nick name
	APEditText aliasNameField;
	
	// Switch to set current user's input data as default
	Switch defaultSwitch;
	
	// Image that describes the current data type to be edite 
	private ImageView inputIcon;

	
	
	@Override
	protected void submitPayment() {
		
	}
	
    @Override
	protected void addHelpItems() {
		  // Autocomplete Edit field
		  helpItems.add(new HelpItem(
							getString(R.string.LI_HELP_AUTOCOMPLETEEDIT1_TITLE),
							getString(R.string.LI_HELP_AUTOCOMPLETEEDIT1_BODY),
							R.drawable.verify_help));	
    }
	
    @Override	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.first_activity_edit_input_data);
		// Both extras are required; a missing Bundle or key makes the calls below fail.
		dataInput = getIntent().getExtras().getString("data_input");
		dataType = getIntent().getExtras().getString("data_type");
		inputDataLabel = (TextView) findViewById(R.id.input_data);
		aliasNameLabel = (TextView) findViewById(R.id.alias_name_label);
		aliasNameLabel.setTypeface(AppFonts.regularFont);
		defaultSwitch = (Switch) findViewById(R.id.default_switch);
		defaultSwitch.setTypeface(AppFonts.regularFont);
		// The placeholder "type_name" in the string resource is replaced by the readable name of
		// this data type.
		defaultSwitch.setText(getString(R.string.as_default).
				replace("type_name", AppSettings.getTypeName(EditInputDataActivity.this, dataType)));
		inputDataLabel.setTypeface(AppFonts.regularFont);
		if (dataType.equals(AppSettings.CARD_TYPE)) {
			// Cards show only their characters from index 12 on, so "1234567812345678" displays as
			// "**** **** **** 5678". This needs the input to have at least 12 characters.
			inputDataLabel.setText("**** **** **** " + dataInput.substring(12, dataInput.length()));
		} else {
			inputDataLabel.setText(dataInput); 
		}
		aliasNameField = (APEditText) findViewById(R.id.alias_name_field);
		aliasNameField.setTypeface(AppFonts.regularFont);
		aliasNameField.setText(AppSettings.getAliasName(dataInput));
		inputIcon= (ImageView) findViewById(R.id.input_icon);  
		if (dataType.equals(AppSettings.CARD_TYPE)) {
			inputIcon.setVisibility(View.VISIBLE);
			inputIcon.setImageResource(AppSettings.getBankIconRes(dataInput));
		}
		// The switch starts on only when this item equals the stored default for its type.
		defaultSwitch.setChecked(AppSettings.getDefaultValue(dataType).equals(dataInput));
		storeAliasButton= (Button) findViewById(R.id.store_alias_name_button);
		storeAliasButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Store alias name data input
				MessageDialog messageDialog = new MessageDialog(EditInputDataActivity.this, "", getString(R.string.successful_input_day_changing_alias_fa), null, 0, defaultSwitch.isChecked() ? dataInput : null);
				// The typed alias and DisplayBalanceActivity.class are handed to showDialog along
				// with the dialog.
				FormatUtils.showDialog(EditInputDataActivity.this, messageDialog, aliasNameField.getText().toString(),DisplayBalanceActivity.class);
			}
		});
	}
	
}
