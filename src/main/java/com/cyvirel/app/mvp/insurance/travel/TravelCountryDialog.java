/*
 * Shows the travel country list in a searchable dialog and hands the tapped country to the host.
 * onAttach takes the host as the listener when it implements CountrySelectionListener. setupView
 * then loads the host's countries into the adapter and refilters on each edit with the normalized
 * query, and a tap passes the item back and dismisses. If the host does not implement the
 * interface, no adapter is set and taps do nothing.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.dorlerio.aspardproject.app.R;

import base.app.core.adapter.filterable.CountryAdapter;
import base.app.core.dialog.BaseDialog;
import extensions.ViewUtils;
import modules.app.core.util.FontManager;
import textwatcher.SimpleTextWatcher;
import com.cyvirel.app.models.profile.insurance.travel.TravelCountry;

import java.util.List;

/**
 * dialog for showing a country selection
 */
public class TravelCountryDialog extends BaseDialog {
    @BindView(R.id.et_search)
    public ApLabelEditText etSearch;

    @BindView(R.id.list_view)
    public ListView listView;

    public CountryAdapter<TravelCountry> adapter;
    /**
     * Set only in onAttach; it stays null when the host context does not implement the interface.
     */
    public CountrySelectionListener listener;

    /**
     * Implemented by the host context, which supplies the countries and receives the tapped one
     * without any index.
     */
    public interface CountrySelectionListener {
        List<TravelCountry> getCountries();

        void onCountrySelected(TravelCountry country);
    }

    @Override
    public String getTitle() {
        return getString(R.string.title_travel_country_dialog);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_travel_country;
    }

    // unifies kaf and yeh variants of the typed search text
    public final String getNormalizedQuery() {
        return etSearch.getText().toString()
                .replace("ك", "ک")
                .replace("\u06cc", "\u064a");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attaching context is checked, so a parent fragment implementing the interface
        // is not picked up.
        if (context instanceof CountrySelectionListener) {
            listener = (CountrySelectionListener) context;
        }
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard from the inner input before the base teardown runs.
        ViewUtils.INSTANCE.hideKeyboard(etSearch.getInnerInput());
        super.onDestroy();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null && adapter != null) {
            // The country is read from the adapter at the tapped row, so it matches what the list
            // shows.
            listener.onCountrySelected(adapter.getItem(position));
            // The state-loss variant lets the dismiss go through even if the host has already
            // saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void setupView(View view) {
        setupBaseView(view);
        ButterKnife.bind(this, view);
        FontManager.applyFont(view);
        etSearch.setLabel(getString(R.string.lbl_country));
        etSearch.setHint(getString(R.string.hint_select_target_country));
        // Relies on onAttach having run first; with no listener the list gets no adapter and no
        // search filtering.
        if (listener != null) {
            adapter = new CountryAdapter<>(getContext(), listener.getCountries());
            listView.setAdapter(adapter);
            etSearch.getInnerInput().addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged() {
                    // Each edit refilters from the normalized text, so either variant of those
                    // letters gives the same matches.
                    adapter.getFilter().filter(getNormalizedQuery());
                }
            });
        }
    }
}
