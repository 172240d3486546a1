/*
 * Shows the subjects of a campaign vote in a list. initViews reads the "sync_data" parcelable from
 * the arguments and wires the next button. It then fills the list through a SubjectAdapter, or
 * shows a global error dialog when there are no subjects. Listeners made here receive this
 * fragment and can read the data back through getSyncData.
 */
package com.cyvirel.app.fragments.campaign.vote;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.cyvirel.app.adapters.campaign.vote.SubjectAdapter;
import app.logging.AppLogger;
import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.models.campaign.vote.sync.CampaignsSyncData;
import com.dorlerio.aspardproject.app.R;

import java.util.Arrays;

public class SeShowSubjectListFragment extends ApBaseFragment {

    @Bind(R.id.list_vote)
    ListView listVote;

    SubjectAdapter adapter;

    private CampaignsSyncData syncData;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_se_show_subject_list;
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        // Any exception here, such as missing arguments, is only logged and leaves syncData null,
        // which leads to the error dialog below.
        try {
            syncData = getArguments().getParcelable("sync_data");
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Attached before the subject check, so the next button gets its listener in both
        // branches.
        view.findViewById(R.id.btn_next).setOnClickListener(new NextButtonListener(this));

        if (syncData == null || syncData.getSubjects() == null || syncData.getSubjects().length == 0) {

            AnnounceDialog.Builder builder = AnnounceDialog.newBuilder();
            builder.confirmListener = new NoSubjectDialogListener(this);
            builder.setMessage(getString(R.string.error_no_any_subject));
            builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR;
            builder.show(getActivity().getSupportFragmentManager(), "");

        } else {
            adapter = new SubjectAdapter(getContext(), Arrays.asList(syncData.getSubjects()));
            listVote.setAdapter(adapter);
            listVote.setOnItemClickListener(new SubjectClickListener(SeShowSubjectListFragment.this));
        }
    }

    CampaignsSyncData getSyncData() {
        return syncData;
    }
}
