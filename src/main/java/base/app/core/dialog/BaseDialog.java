package base.app.core.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dorlerio.aspardproject.app.R;

/**
 * Dialog of the older insurance pages: inflates getLayoutResId() and hands the view to setupView;
 * setupBaseView shows getTitle() in the layout's title.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract String getTitle();

    public abstract int getLayoutResId();

    public abstract void setupView(View view);

    public void setupBaseView(View view) {
        TextView titleView = view.findViewById(R.id.txt_title);
        if (titleView != null) {
            titleView.setText(getTitle());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        setupView(view);
        return view;
    }
}
