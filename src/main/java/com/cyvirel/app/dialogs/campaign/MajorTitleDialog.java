package com.cyvirel.app.dialogs.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.dorlerio.aspardproject.app.R;

import modules.app.core.util.FontManager;

/** Asks for the custom title of the "other" major, prefilled with title; OK hands it to the listener. */
public class MajorTitleDialog extends DialogFragment {

    /** Told of the title entered. */
    public interface TitleListener {
        void onTitleEntered(String title);
    }

    public String title;
    public TitleListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_major_title, container, false);
        FontManager.applyFont(v);
        final EditText input = v.findViewById(R.id.edt_major_title);
        input.setText(title);
        Button ok = v.findViewById(R.id.btn_confirm);
        ok.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTitleEntered(input.getText().toString());
            }
            dismiss();
        });
        v.findViewById(R.id.btn_cancel).setOnClickListener(view -> dismiss());
        return v;
    }
}
