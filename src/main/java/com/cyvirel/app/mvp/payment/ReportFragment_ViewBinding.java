/*
 * Binds the four widgets of the report screen to fields on ReportFragment and clears them again in
 * unbind. No listeners are installed here, so unbinding only nulls fields.
 */
package com.cyvirel.app.mvp.payment;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirel.app.views.ReportViewContainer;
import com.dorlerio.aspardproject.app.R;

public class ReportFragment_ViewBinding implements Unbinder {
    public ReportFragment target;

    /**
     * Each lookup is required and type-checked; a missing id or a wrong widget class throws,
     * naming the field.
     */
    public ReportFragment_ViewBinding(ReportFragment target, View source) {
        this.target = target;

        target.reportViewContainer = Utils.findRequiredViewAsType(source, R.id.view_reportViewContainer, "field 'reportViewContainer'", ReportViewContainer.class);
        target.chkFrequently = Utils.findRequiredViewAsType(source, R.id.chk_frequently, "field 'chkFrequently'", CheckBox.class);
        target.btnReturnHome = Utils.findRequiredViewAsType(source, R.id.btn_return_home, "field 'btnReturnHome'", AppCompatButton.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_report_action, "field 'btnAction'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        ReportFragment target = this.target;
        // This guard makes unbind single-use, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportViewContainer = null;
        target.chkFrequently = null;
        target.btnReturnHome = null;
        target.btnAction = null;
    }
}
