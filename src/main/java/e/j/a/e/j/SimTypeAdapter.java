package e.j.a.e.j;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cyvirel.app.models._3g.SimType;

import java.util.List;

/**
 * The SIM type dialog's list: one row per SIM type, showing its name in the app's language.
 */
public class SimTypeAdapter extends ArrayAdapter<SimType> {

    public SimTypeAdapter(Context context, List<SimType> simTypes) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, simTypes);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return row;
    }
}
