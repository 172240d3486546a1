/*
 * A dialog without a title bar that shows an editable description filled from text. Confirm passes
 * the field's current contents to callback, if one is set, and then closes. Cancel closes without
 * reporting anything. Set text and callback before the view is created, because onCreateView reads
 * text once, when it fills the field.
 */
package com.cyvirel.app.dialogs.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

import modules.app.core.util.FontManager;

public class AddDescriptionDialog extends DialogFragment {

    @BindView(R.id.edt_description)
    public EditText edtDescription;

    /** The text the field opens with. */
    public String text;
    /** Told of the entered text when it is confirmed. */
    public DescriptionCallback callback;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_description, container, false);
        FontManager.applyFont(v);
        ButterKnife.bind(this, v);
        // This has to run after ButterKnife.bind, because the bind call is what assigns
        // edtDescription.
        edtDescription.setText(text);
        v.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
            if (callback != null) {
                callback.onTextReceived(edtDescription.getText().toString());
            }
            // Dismisses whether or not a callback exists, so confirming without one simply
            // discards the text.
            dismiss();
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
        return v;
    }
}
