package core.client.app.mvp.car;

import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;

/**
 * The plate binding help pages, in order: each page's picture and its text.
 */
public class PlateHelpPages extends ArrayList<Pair<Integer, String>> {

    public PlateHelpPages(Fragment fragment) {
        add(new Pair<>(R.drawable.plate_binding_help, fragment.getString(R.string.plate_binding_help_1)));
        add(new Pair<>(R.drawable.plate_binding_help, fragment.getString(R.string.plate_binding_help_2)));
    }
}
