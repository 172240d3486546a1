package adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import ir.welvotra.android.frequently.FrequentlyInput;
import ui.adapter.FilterableListAdapter;
import ui.adapter.ItemViewHolder;

/**
 * Suggestion rows of an auto-complete field: the user's frequently used inputs, each shown as its
 * saved name and value (the value alone when it has no name). Typing filters the rows through
 * FilterableListAdapter, which matches the texts each input supplies.
 */
public class FrequentlyInputAdapter extends FilterableListAdapter {

    public FrequentlyInputAdapter(Context context, List<? extends FrequentlyInput> list) {
        super(context, list);
    }

    @Override
    public FrequentlyInput getItem(int position) {
        return (FrequentlyInput) super.getItem(position);
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, ViewGroup parentView, int position) {
        View view = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_dropdown_item_1line, parentView, false);
        return new RowHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        FrequentlyInput item = getItem(position);
        boolean isFa = "fa".equals(Locale.getDefault().getLanguage());
        String name = item.getName(isFa);
        String text = TextUtils.isEmpty(name) ? item.getValue() : name + " - " + item.getValue();
        ((RowHolder) viewHolder).text.setText(text);
    }

    static class RowHolder extends ItemViewHolder {
        final TextView text;

        RowHolder(View rootView) {
            super(rootView);
            text = rootView.findViewById(android.R.id.text1);
        }
    }
}
