/*
 * Shows a searchable list of countries in a dialog and reports the tapped one back to the fragment
 * that opened it. open keeps a weak reference to that fragment plus its request code, then shows
 * the dialog. setupView asks the fragment for the countries, builds the adapter and refilters it
 * with the normalized query on each edit. A tap returns the request code and the tapped item,
 * hides the keyboard and dismisses. The listener has to be set before setupView runs, since
 * without it no adapter or filter is attached.
 */
package com.cyvirel.app.mvp.insurance.travel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.cyvirel.app.models.common.Country;
import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;
import com.dorlerio.aspardproject.app.R;

import base.app.core.adapter.filterable.CountryAdapter;
import base.app.core.dialog.BaseDialog;
import extensions.ViewUtils;
import modules.app.core.util.FontManager;
import textwatcher.SimpleTextWatcher;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * dialog for showing a country selection
 */
public class GeneralCountryDialog extends BaseDialog {
    @BindView(R.id.et_search)
    public ApLabelEditText etSearch;

    @BindView(R.id.list_view)
    public ListView listView;

    public CountryAdapter<Country> adapter;
    /**
     * Held weakly so the dialog does not keep the opening fragment alive; only open assigns it.
     */
    public WeakReference<CountrySelectionListener> listener;
    /**
     * getTitle returns title and setupView puts hint on the search field; both stay empty unless
     * the caller sets them before the view is set up.
     */
    public String title = "", hint = "";
    /**
     * Request code from open, passed back unchanged with the picked country; -1 until open runs.
     */
    public int selectedIndex = -1;

    /**
     * Implemented by the opening fragment, which supplies the full list at view setup and receives
     * the request code with the chosen country.
     */
    public interface CountrySelectionListener {
        List<Country> getCountries();

        void onCountrySelected(int index, Country country);
    }

    @Override
    public String getTitle() {
        return title;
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
    public void onDestroy() {
        // Hides the keyboard from the inner input before the base teardown runs.
        ViewUtils.INSTANCE.hideKeyboard(etSearch.getInnerInput());
        super.onDestroy();
    }

    @OnItemClick(R.id.list_view)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null && adapter != null) {
            // selectedIndex here is the request code from open, not a list index; the country is
            // read from the adapter at the tapped row.
            listener.get().onCountrySelected(selectedIndex, adapter.getItem(position));
            // The keyboard is hidden explicitly before dismissing so it does not stay open over
            // the page below.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            // The state-loss variant lets the dismiss go through even if the host has already
            // saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the search text on each start; if the watcher is already attached, this also runs
        // the filter with an empty query.
        etSearch.setText("");
    }

    @Override
    public void setupView(View view) {
        setupBaseView(view);
        // Must run before etSearch or listView is used, since those fields are filled by this
        // bind.
        ButterKnife.bind(this, view);
        FontManager.applyFont(view);
        etSearch.setLabel(getString(R.string.lbl_country));
        etSearch.setHint(hint);
        if (listener != null) {
            adapter = new CountryAdapter<>(getContext(), listener.get().getCountries());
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

    /**
     * Opens the dialog over a page that picks a country: the page lists the countries and gets the
     * pick, with requestCode as its index (which of its fields asked).
     */
    public <F extends androidx.fragment.app.Fragment & CountrySelectionListener> void open(F fragment, int requestCode) {
        // Example: open(fragment, 2) stores 2, and a later tap calls onCountrySelected(2, country)
        // on that fragment.
        listener = new WeakReference<>(fragment);
        selectedIndex = requestCode;
        // The child fragment manager ties the dialog to the opening fragment, under the tag
        // "country".
        show(fragment.getChildFragmentManager(), "country");
    }
}
