/*
 * Lets the user pick their majors and saves the choice to the server and to SeShowMajorStore.
 * initViews reads the presenter from fragment data and starts a MajorsRequest authenticated by a
 * token from preferences. showMajorList builds the list adapter from the saved ids. onSave encodes
 * the selection as four flags, a ';' and the custom "other" title, then sends a SaveMajorsRequest.
 * When "other" is chosen without a title, an error dialog is shown instead and nothing is sent or
 * stored. showCustomTitleDialog edits that title.
 */
package com.cyvirel.app.fragments.campaign;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvirel.app.common.SeShowMajorStore;
import app.logging.AppLogger;
import com.cyvirel.app.dialogs.campaign.MajorTitleDialog;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.models.campaign.SeShowMajor;
import com.cyvirel.app.models.campaign.SeShowMajor.Majors;
import com.cyvirel.app.adapters.campaign.ModifyMajorsAdapter;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.utils.listeners.MajorSelectionListener;
import com.cyvirel.app.webservices.api.campaign.majors.MajorsRequest;
import com.cyvirel.app.webservices.api.campaign.majors.SaveMajorsRequest;
import com.dorlerio.aspardproject.app.R;
import ir.welvotra.android.core.legacy.network.RequestObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class SeShowModifyMajorFragment extends ApBaseFragment {
    @Bind(R.id.list_majors) ListView listMajors;
    @Bind(R.id.btn_save) Button btnSave;
    SeShowModifyPresenter presenter;
    ModifyMajorsAdapter majorsAdapter;
    /**
     * Created once per fragment instance and handed to each adapter built in showMajorList.
     */
    MajorSelectionListener selectionListener = new ModifyMajorsListener(this);

    @Override public final void initViews(View view, Bundle savedInstanceState) {
        presenter = getFragmentData(SeShowModifyPresenter.class);
        fetchMajors();
    }

    final void fetchMajors() {
        RequestObject request = new RequestObject<>();
        String token = SharedPreferenceUtil.getStringWithDefault("se_show_major_information_token", "");
        // The arguments are the fixed "110" and the stored token, which is empty when none was
        // saved.
        MajorsRequest majorsRequest = new MajorsRequest(getActivity(), request, new String[]{"110", token});
        try {
            majorsRequest.setCallback(new MajorsResponseCallback(this, getActivity()));
            setProgressVisible(true);
            majorsRequest.execute();
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    @OnClick(R.id.btn_save) void onSave() {
        // The adapter exists only after showMajorList has run, so taps on save before the list is
        // shown are ignored.
        if (majorsAdapter == null) return;
        boolean hasError = false;
        HashSet<Integer> selectedMajors = majorsAdapter.selectedIds;
        // One flag per fixed major, then the custom title after ';'
        StringBuilder stringBuilder = new StringBuilder();
        RequestObject request = new RequestObject<>();
        if (selectedMajors.contains(Majors.ACTING.getMajorId())) {
            stringBuilder.append("1");
        } else {
            stringBuilder.append("0");
        }
        if (selectedMajors.contains(Majors.SIGNING.getMajorId())) {
            stringBuilder.append("1");
        } else {
            stringBuilder.append("0");
        }
        if (selectedMajors.contains(Majors.OVERDUB.getMajorId())) {
            stringBuilder.append("1");
        } else {
            stringBuilder.append("0");
        }
        if (selectedMajors.contains(Majors.MUSICIANSHIP.getMajorId())) {
            stringBuilder.append("1");
        } else {
            stringBuilder.append("0");
        }
        // For example, with ACTING and OVERDUB chosen the flags are "1010". Adding OTHER with the
        // title "Dance" gives "1010;Dance", and without OTHER the result is "1010;".
        stringBuilder.append(";");
        if (selectedMajors.contains(Majors.OTHER.getMajorId())) {
            String otherStr =
                    SharedPreferenceUtil.getStringWithDefault("se_show_custom_major_title", "");
            // A whitespace-only title counts as missing. Setting hasError then stops both the save
            // request and the local store update.
            if (otherStr.trim().isEmpty()) {
                AnnounceDialog.Builder dialogBuilder = AnnounceDialog.newBuilder();
                dialogBuilder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
                dialogBuilder.setMessage(getString(R.string.error_add_custom_name_for_others));
                dialogBuilder.confirmListener = new ModifyMajorsClickListener(this);
                dialogBuilder.show(getActivity().getSupportFragmentManager(), "");
                hasError = true;
            } else {
                stringBuilder.append(otherStr);
            }
        }
        if (!hasError) {
            SaveMajorsRequest saveRequest = new SaveMajorsRequest(getActivity(), request, new String[]{"110", stringBuilder
                    .toString()});
            try {
                saveRequest.setCallback(new SaveResponseCallback(this, getActivity()));
                setProgressVisible(true);
                saveRequest.execute();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
            // Runs straight after execute returns, or after its exception is logged, without
            // waiting for the response callback. The local selection is therefore updated whatever
            // the server replies.
            SeShowMajorStore.saveSelectedMajorIds(
                    selectedMajors.toArray(new Integer[selectedMajors.size()]));
        }
    }

    static void showCustomTitleDialog(SeShowModifyMajorFragment fragment) {
        MajorTitleDialog dialog = new MajorTitleDialog();
        // The dialog is seeded with the current stored title, or an empty string when none exists.
        dialog.title = SharedPreferenceUtil.getStringWithDefault("se_show_custom_major_title", "");
        dialog.listener = new MajorTitleListener(fragment);
        dialog.show(fragment.getActivity().getSupportFragmentManager(), "custom_name");
    }

    static void showMajorList(SeShowModifyMajorFragment fragment) {
        List<SeShowMajor> majors = new ArrayList<>();
        majors.add(new SeShowMajor(Majors.ACTING.getMajorId(), fragment.getString(R.string.acting)));
        majors.add(new SeShowMajor(Majors.SIGNING.getMajorId(), fragment.getString(R.string.signing)));
        majors.add(new SeShowMajor(Majors.OVERDUB.getMajorId(), fragment.getString(R.string.overdub)));
        majors.add(new SeShowMajor(Majors.MUSICIANSHIP.getMajorId(),
                fragment.getString(R.string.musicianship)));
        // Unlike the campaign list, this label never includes the custom title.
        majors.add(new SeShowMajor(Majors.OTHER.getMajorId(), fragment.getString(R.string.other)));
        fragment.majorsAdapter = new ModifyMajorsAdapter(fragment.getActivity(), majors, fragment.selectionListener);
        ModifyMajorsAdapter adapter = fragment.majorsAdapter;
        Collection<Integer> savedIds = SeShowMajorStore.getSelectedMajorIds();
        // Clearing before adding replaces the adapter's selection with exactly the saved ids
        // rather than merging them into it.
        adapter.selectedIds.clear();
        adapter.selectedIds.addAll(savedIds);
        adapter.notifyDataSetChanged();
        // The list is bound only after the adapter's selection is filled, so the first draw
        // already shows the saved choice.
        fragment.listMajors.setAdapter(fragment.majorsAdapter);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_seshow_majors_modify;
    }
}
