/*
 * Connects the sign-up fragment to its inflated layout. bind looks up each view by id in source,
 * casts it into the matching field of target, and attaches click listeners to the birth date,
 * city, register and retry views. The fragment's @Bind fields must stay package-visible for these
 * direct assignments to compile. unbind clears the fields again, so the two methods must list the
 * same fields.
 */
package com.cyvirel.app.fragments.campaign;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlerio.aspardproject.app.R;

@SuppressWarnings({"unchecked", "UnusedParameters"})
public class CampaignSignUpFragment$$ViewBinder<T extends CampaignSignUpFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener below is attached to whichever view
        // the line before it just found.
        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field or method in that failure message, so a layout without any of these ids cannot be
        // bound.
        view = (View) finder.findRequiredView(source, R.id.txt_lbl_description, "field 'txtDescription'");
        target.txtDescription = finder.castView(view, R.id.txt_lbl_description, "field 'txtDescription'");
        view = (View) finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
        target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
        view = (View) finder.findRequiredView(source, R.id.edt_last_name, "field 'edtLastName'");
        target.edtLastName = finder.castView(view, R.id.edt_last_name, "field 'edtLastName'");
        view = (View) finder.findRequiredView(source, R.id.edt_national_id, "field 'edtNationId'");
        target.edtNationId = finder.castView(view, R.id.edt_national_id, "field 'edtNationId'");
        view = (View) finder.findRequiredView(source, R.id.edt_birth_date, "field 'edtBirthDate' and method 'showDatePicker'");
        target.edtBirthDate = finder.castView(view, R.id.edt_birth_date, "field 'edtBirthDate'");
        // The description for this id names showDatePicker as the click handler. The listener
        // keeps this binder and the target, so clicks reach the same fragment instance.
        view.setOnClickListener(new BirthDateClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
        target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
        view = (View) finder.findRequiredView(source, R.id.edt_mobile_number, "field 'edtMobileNumber'");
        target.edtMobileNumber = finder.castView(view, R.id.edt_mobile_number, "field 'edtMobileNumber'");
        view = (View) finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
        target.edtTel = finder.castView(view, R.id.edt_tel, "field 'edtTel'");
        view = (View) finder.findRequiredView(source, R.id.edt_city, "field 'edtCity' and method 'showCityPicker'");
        target.edtCity = finder.castView(view, R.id.edt_city, "field 'edtCity'");
        view.setOnClickListener(new CityClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
        target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
        view.setOnClickListener(new RegisterClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.sgm_profile, "field 'sgmProfile'");
        target.sgmProfile = finder.castView(view, R.id.sgm_profile, "field 'sgmProfile'");
        view = (View) finder.findRequiredView(source, R.id.lyt_profile_information, "field 'lytProfileInformation'");
        target.lytProfileInformation = finder.castView(view, R.id.lyt_profile_information, "field 'lytProfileInformation'");
        view = (View) finder.findRequiredView(source, R.id.lyt_profile_avatar, "field 'lytProfileAvatar'");
        target.lytProfileAvatar = finder.castView(view, R.id.lyt_profile_avatar, "field 'lytProfileAvatar'");
        view = (View) finder.findRequiredView(source, R.id.file_chooser, "field 'fileChooserView'");
        target.fileChooserView = finder.castView(view, R.id.file_chooser, "field 'fileChooserView'");
        view = (View) finder.findRequiredView(source, R.id.lyt_error_in_avatar, "field 'lytErrorInAvatar'");
        target.lytErrorInAvatar = finder.castView(view, R.id.lyt_error_in_avatar, "field 'lytErrorInAvatar'");
        // The retry button gets a click listener but no field, because the fragment declares no
        // @Bind for it; its description names loadProfilePicture.
        view = (View) finder.findRequiredView(source, R.id.btn_retry, "method 'loadProfilePicture'");
        view.setOnClickListener(new RetryClickListener(this, target));
    }

    // Only the fields are set back to null here; click listeners attached in bind stay on their
    // views.
    @Override
    public void unbind(T target) {
        target.txtDescription = null;
        target.edtName = null;
        target.edtLastName = null;
        target.edtNationId = null;
        target.edtBirthDate = null;
        target.edtEmail = null;
        target.edtMobileNumber = null;
        target.edtTel = null;
        target.edtCity = null;
        target.btnRegister = null;
        target.sgmProfile = null;
        target.lytProfileInformation = null;
        target.lytProfileAvatar = null;
        target.fileChooserView = null;
        target.lytErrorInAvatar = null;
    }
}
