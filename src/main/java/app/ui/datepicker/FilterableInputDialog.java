/*
 * A toolbar dialog with a search box above a list: typing filters the adapter, and tapping a row
 * closes the dialog and reports that row's item. Callers set label, hint, title, adapter and
 * listener through the setters before initViews runs, because initViews reads them once. Without
 * an adapter, the search box and list are shown but nothing is wired to them.
 */
package app.ui.datepicker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvirel.app.views.widgets.edittext.ApLabelEditText;

import ui.adapter.FilterableListAdapter;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.ui.dialog.ToolbarDialogFragment;

public class FilterableInputDialog<T extends FilterableListAdapter>
        extends ToolbarDialogFragment {

    public ListView listView;
    public ApLabelEditText searchInput;
    public String label;
    public String hint;
    public FilterableListAdapter adapter;
    public OnItemSelectedListener listener;
    public String title;

    @Override
    public int getLayoutResId() {
        return LayoutIds.dialog_filterable_input_dialog;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(Object item);
    }

    @Override
    public void initViews(View contentView) {
        setupToolbar(contentView);
        searchInput = contentView.findViewById(ResourceIds.edt_search);
        searchInput.setLabel(label);
        searchInput.setHint(hint);
        listView = contentView.findViewById(ResourceIds.list_view);
        // Without an adapter, neither the text listener nor the item click listener is attached.
        if (adapter != null) {
            searchInput.getInnerInput().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Filters on every text change using the normalized field text rather than the
                    // CharSequence passed in.
                    adapter.getFilter().filter(getNormalizedText());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismisses before notifying the listener; allowing state loss means a tap
                    // after state is saved does not fail the dismiss.
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onItemSelected(adapter.getItem(position));
                    }
                }
            });
        }
    }

    /**
     * Replaces every occurrence of two characters with fixed counterparts before the text reaches
     * the filter; all other text passes through unchanged.
     */
    public final String getNormalizedText() {
        return searchInput.getText().toString()
                .replace("\u0643", "\u06a9")
                .replace("\u06cc", "\u064a");
    }

    /**
     * These fields are read only in initViews, so setting them after the views exist does not
     * change what is shown.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setAdapter(FilterableListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
