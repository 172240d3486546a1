package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.cyvirel.app.models.common.City;

import java.util.ArrayList;
import java.util.List;

import app.text.StringUtils;
import ui.adapter.FilterableListAdapter;
import ui.adapter.ItemViewHolder;

/**
 * Rows of the city picker: each city's name with its state name under it. Typing filters the
 * cities whose name or state name contains the typed text; an empty text shows them all again.
 */
public class CityListAdapter extends FilterableListAdapter {

    private final List<City> allCities;
    private final Filter cityFilter = new CityFilter();

    public CityListAdapter(Context context, List<City> cities) {
        super(context, new ArrayList<>(cities));
        allCities = new ArrayList<>(cities);
    }

    @Override
    public City getItem(int position) {
        return (City) super.getItem(position);
    }

    @Override
    public Filter getFilter() {
        return cityFilter;
    }

    @Override
    public ItemViewHolder createViewHolder(Context context, ViewGroup parentView, int position) {
        View view = LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parentView, false);
        return new CityHolder(view);
    }

    @Override
    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        City city = getItem(position);
        CityHolder holder = (CityHolder) viewHolder;
        holder.name.setText(city.getName());
        holder.state.setText(city.getStateName());
    }

    static class CityHolder extends ItemViewHolder {
        final TextView name;
        final TextView state;

        CityHolder(View rootView) {
            super(rootView);
            name = rootView.findViewById(android.R.id.text1);
            state = rootView.findViewById(android.R.id.text2);
        }
    }

    private class CityFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<City> matches = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                matches.addAll(allCities);
            } else {
                String text = constraint.toString().toLowerCase();
                for (City city : allCities) {
                    if (contains(city.getName(), text) || contains(city.getStateName(), text)) {
                        matches.add(city);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matches;
            results.count = matches.size();
            return results;
        }

        private boolean contains(String value, String text) {
            return value != null && StringUtils.containsNormalized(value.toLowerCase(), text);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            items = (List) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
