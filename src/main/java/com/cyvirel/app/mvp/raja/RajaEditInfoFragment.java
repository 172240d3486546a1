/*
 * Hosts a RajaEnterInfoFragment as a child in its own container and forwards the confirm button to
 * that child's submit. While resumed, it registers resultCallback with the RajaDataManager
 * singleton, and it clears that callback on pause.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.cyvirel.app.fragments.ApBaseFragment;
import com.dorlerio.aspardproject.app.R;

import shared.core.app.presentation.raja.RajaEditResultListener;
import callback.Action;
import shared.app.core.ui.click.ButtonClickHandler;

public class RajaEditInfoFragment extends ApBaseFragment implements View.OnClickListener {

    public Button confirmButton;
    public RajaEnterInfoFragment enterInfoFragment;

    @Override
    public void initViews(View root, Bundle savedInstanceState) {

        // The arguments must be set; a missing "data" key yields 0, which is passed on to the
        // child as "pos".
        int pos = getArguments().getInt("data");
        RajaEnterInfoFragment fragment = new RajaEnterInfoFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        fragment.setArguments(args);
        enterInfoFragment = fragment;
        // The child fragment manager is used, so the container id is resolved in this
        // fragment's view hierarchy.
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment existing = fragmentManager.findFragmentById(R.id.container_raja_edit_info);
        // After recreation the child manager may already hold a restored child. Reusing it avoids
        // adding a second copy, and it keeps enterInfoFragment pointing at the instance actually
        // shown.
        if (existing instanceof RajaEnterInfoFragment) {
            enterInfoFragment = (RajaEnterInfoFragment) existing;
        } else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container_raja_edit_info, enterInfoFragment);
            transaction.commit();
        }

        confirmButton = (Button) root.findViewById(R.id.bt_confirm_raja_edit_info);
        confirmButton.setOnClickListener(ButtonClickHandler.wrap(this));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_raja_edit_info;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm_raja_edit_info) {
            enterInfoFragment.submit();
        }
    }


    public Action resultCallback = new RajaEditResultListener(this);

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the callback on pause means results are delivered only while this fragment is
        // resumed, and the singleton stops referencing it.
        RajaDataManager.getInstance().setTickCallback(null);

    }

    @Override
    public void onResume() {
        super.onResume();
        RajaDataManager.getInstance().setTickCallback(resultCallback);
    }

}
