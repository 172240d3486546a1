/*
 * Binds the row name text and the data type switch of a ManageDataTypeAdapter.ViewHolder, and
 * clears them on unbind. ButterKnife throws during binding if either view is absent from the row
 * layout.
 */
package com.dorlerio.aspardproject.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class ManageDataTypeAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ManageDataTypeAdapter.ViewHolder target;

    public ManageDataTypeAdapter$ViewHolder_ViewBinding(ManageDataTypeAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_data_type_name, "field 'txtName'", TextView.class);
        target.swcDataType = Utils.findRequiredViewAsType(source, R.id.swc_data_type, "field 'swcDataType'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        ManageDataTypeAdapter.ViewHolder target = this.target;
        // unbind may run only once; the second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.swcDataType = null;
    }
}
