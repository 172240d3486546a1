package com.cyvirel.app.fragments.campaign;

import app.ui.datepicker.FilterableInputDialog;
import com.cyvirel.app.models.common.City;

/** The city chosen in the city list becomes the form's city. */
public class CityDialogListener implements FilterableInputDialog.OnItemSelectedListener {
    private final CampaignSignUpFragment fragment;

    public CityDialogListener(CampaignSignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(Object item) {
        City city = (City) item;
        fragment.selectedCity = city;
        fragment.edtCity.setText(city.getName());
        fragment.edtCity.getInnerInput().setError(null);
    }
}
