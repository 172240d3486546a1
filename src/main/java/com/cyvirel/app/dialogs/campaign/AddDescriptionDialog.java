package com.cyvirel.app.dialogs.campaign;

import android.widget.EditText;

import b.k.a.b_2;

import butterknife.BindView;

import com.dorlerio.aspardproject.app.R;

public class AddDescriptionDialog extends b_2 {

    /**
     * Set by the binding class and null again after its unbind() runs.
     */
    @BindView(R.id.edt_description)
    public EditText edtDescription;
}
