package shared.app.core.features.raja;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvirel.app.mvp.raja.RajaStationFragment;
import com.cyvirel.app.mvp.raja.RajaStationModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows the station page's list to the stations whose name holds the typed text (names and
 * text compared in their normalized form, so Arabic and Persian kaf and yeh match); empty text
 * shows every station.
 */
public class StationTextWatcher implements TextWatcher {

    private final RajaStationFragment fragment;

    public StationTextWatcher(RajaStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = normalize(s == null ? "" : s.toString().trim());
        List<RajaStationModel> shown = new ArrayList<>();
        if (fragment.stations != null) {
            for (RajaStationModel station : fragment.stations) {
                String name = station.getNormalizedName();
                if (query.isEmpty() || (name != null && name.contains(query))) {
                    shown.add(station);
                }
            }
        }
        fragment.adapter.items = shown;
        fragment.adapter.notifyDataSetChanged();
    }

    private static String normalize(String text) {
        return text.replace("\u0643", "\u06a9").replace("\u06cc", "\u064a");
    }
}
