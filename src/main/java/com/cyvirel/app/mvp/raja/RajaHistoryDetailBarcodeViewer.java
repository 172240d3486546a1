/*
 * Shows one image, loaded from the URL passed under the "data" argument, in a full-screen
 * transparent dialog that closes on a tap. RajaHistoryDetailFragment.showBarcode creates it with
 * that argument.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlerio.aspardproject.app.R;

import app.util2.ImageViewKt;

public class RajaHistoryDetailBarcodeViewer extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.NewAppTheme_FullScreenTransparent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmet_raja_history_barcode_viewer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView barcode = (ImageView) view.findViewById(R.id.iv_barcode_viewer);
        // The arguments must be non-null here. When "data" is null, no image is loaded.
        String url = getArguments().getString("data");
        if (url != null)
            ImageViewKt.loadImage(barcode, url, null, true, true, null, false);

        // A tap anywhere on the root view closes the viewer.
        view.setOnClickListener(v -> dismiss());

    }
}
