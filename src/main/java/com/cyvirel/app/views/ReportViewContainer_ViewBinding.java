/*
 * Binds the report container's views to the fields of a ReportViewContainer and later clears them.
 * The constructor looks up each view by id in the source view and assigns it to the target;
 * ButterKnife throws if a required view is absent. unbind drops the target and nulls every bound
 * field.
 */
package com.cyvirel.app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class ReportViewContainer_ViewBinding implements Unbinder {

    public ReportViewContainer target;

    public ReportViewContainer_ViewBinding(ReportViewContainer target, View source) {
        this.target = target;

        target.lytReport = Utils.findRequiredView(source, R.id.lyt_report, "field 'lytReport'");
        target.lytStatus = Utils.findRequiredView(source, R.id.lyt_status, "field 'lytStatus'");
        // findRequiredViewAsType also casts the found view to the given class, and the quoted
        // field name is used in the error message if the lookup fails.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lytRows = Utils.findRequiredViewAsType(source, R.id.lyt_report_rows, "field 'lytRows'", LinearLayout.class);
        target.hrLine = Utils.findRequiredView(source, R.id.lyt_hr_line, "field 'hrLine'");
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.ivShaparak = Utils.findRequiredViewAsType(source, R.id.iv_shaparak_logo, "field 'ivShaparak'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReportViewContainer target = this.target;
        // A second call to unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lytReport = null;
        target.lytStatus = null;
        target.tvStatus = null;
        target.tvTitle = null;
        target.lytRows = null;
        target.hrLine = null;
        target.tvDescription = null;
        target.ivShaparak = null;
    }
}
