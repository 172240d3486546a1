/*
 * Renders one help page: an image loaded from the "drawable" argument, the "desc" text, and a next
 * button that appears only on the last page. A click on that button reaches the host activity
 * through PlateBindingHelpListener.onNextClicked, but only when the activity implements that
 * interface.
 */
package com.cyvirel.app.mvp.car;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvirel.app.fragments.NAPFragment;
import com.dorlerio.aspardproject.app.R;

import app.barcode.ImageLoader;
import listeners.ClickListenerFactory;
import modules.app.core.util.FontManager;

public class PlateBindingHelpViewPagerFragment extends NAPFragment implements View.OnClickListener {

    public PlateBindingHelpFragment.PlateBindingHelpListener listener3;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the activity, not from the parent help fragment, so the same
        // activity gets both the back and the next events.
        if (context instanceof PlateBindingHelpFragment.PlateBindingHelpListener) {
            this.listener3 = (PlateBindingHelpFragment.PlateBindingHelpListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fragment_plate_binding_help_viewpager_next) {
            if (listener3 != null) {
                listener3.onNextClicked();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plate_binding_help_viewpager_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ImageView ivMain = (ImageView) view.findViewById(R.id.fragment_plate_binding_help_viewpager_iv);
        TextView tvDesc = (TextView) view.findViewById(R.id.fragment_plate_binding_help_viewpager_tv);

        View nextButton = view.findViewById(R.id.fragment_plate_binding_help_viewpager_next);
        // When isLastView is missing it defaults to false, which hides the button.
        boolean isLastView = getArguments().getBoolean("isLastView", false);
        nextButton.setVisibility(isLastView ? View.VISIBLE : View.GONE);
        nextButton.setOnClickListener(ClickListenerFactory.create(this));
        FontManager.applyFont(view);
        // If the "drawable" argument is absent, getInt returns 0.
        ImageLoader.getInstance().loadResource(getActivity(), getArguments().getInt("drawable"), ivMain);

        tvDesc.setText(getArguments().getString("desc"));

    }
}
