/*
 * Shows a list of five majors: four fixed ones plus an "other" entry whose label carries a custom
 * title read from shared preferences. The ids already chosen are marked from SeShowMajorStore.
 * Tapping a major opens the upload activity with the fragment's arguments plus that major's id.
 * The modify layout opens the major-editing activity. The adapter is rebuilt on every resume so
 * that changes saved there show up here.
 */
package com.cyvirel.app.fragments.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyvirel.app.activities.campaign.SeShowModifyMajorActivity;
import com.cyvirel.app.activities.campaign.SeShowUploadActivity;
import com.cyvirel.app.adapters.campaign.SeShowMajorAdapter;
import com.cyvirel.app.adapters.campaign.SeShowMajorSelectListener;
import com.cyvirel.app.common.SeShowMajorStore;
import com.cyvirel.app.fragments.ApBaseFragment;
import com.cyvirel.app.models.campaign.SeShowMajor;
import com.cyvirel.app.models.campaign.SeShowMajor.Majors;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.dorlerio.aspardproject.app.R;

import java.util.ArrayList;
import java.util.List;

public class SeShowCampaignFragment extends ApBaseFragment
        implements SeShowMajorSelectListener {
    /**
     * Launch parameters read from fragment data in initViews; null when none were passed.
     */
    private CampaignLaunchParams state;
    @Bind(R.id.list_majors)
    ListView listMajors;
    private SeShowMajorAdapter majorsAdapter;

    private void setupMajors() {
        // The empty default and the trim check below mean that a missing or whitespace-only title
        // adds no suffix. For example, a stored "Dance" yields "<other label>: Dance".
        String otherMajor =
                SharedPreferenceUtil.getStringWithDefault("se_show_custom_major_title", "");
        List<SeShowMajor> majors = new ArrayList<>();
        majors.add(new SeShowMajor(Majors.ACTING.getMajorId(),
                getString(R.string.acting)));
        majors.add(new SeShowMajor(Majors.SIGNING.getMajorId(),
                getString(R.string.signing)));
        majors.add(new SeShowMajor(Majors.OVERDUB.getMajorId(),
                getString(R.string.overdub)));
        majors.add(new SeShowMajor(Majors.MUSICIANSHIP.getMajorId(),
                getString(R.string.musicianship)));
        String others = getString(R.string.other);
        if (!otherMajor.trim().isEmpty()) {
            others += ": " + otherMajor;
        }
        majors.add(new SeShowMajor(Majors.OTHER.getMajorId(),
                others));
        majorsAdapter = new SeShowMajorAdapter(getActivity(), majors, this);
        // The selection is taken from SeShowMajorStore each time the adapter is rebuilt, so it
        // reflects the last saved choice.
        majorsAdapter.selectedIds = SeShowMajorStore.getSelectedMajorIds();
    }

    @OnClick(R.id.lyt_modify_majors)
    void modifyMajors() {
        Intent intent = new Intent(getActivity(), SeShowModifyMajorActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public final void onMajorSelected(SeShowMajor major) {
        Intent uploadIntent = new Intent(getActivity(), SeShowUploadActivity.class);
        // The builder starts from this fragment's arguments, and only majorId is set from the
        // tapped entry before it is passed as "activity_data".
        ActivityDataBuilder builder = new ActivityDataBuilder(getArguments());
        builder.majorId = major.getId();
        uploadIntent.putExtra("activity_data", builder.build());
        getActivity().startActivity(uploadIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // majorsAdapter is null only before initViews has run, so resumes before the first setup
        // skip the rebuild. The list is detached, rebuilt and reattached so that a changed custom
        // title or selection from the modify activity is shown.
        if (majorsAdapter != null) {
            listMajors.setAdapter(null);
            setupMajors();
            listMajors.setAdapter(majorsAdapter);
        }
    }

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        setupMajors();
        listMajors.setAdapter(majorsAdapter);
        state = getFragmentData(CampaignLaunchParams.class);
        // A direct launch with no saved selection sends the user straight to the modify activity
        // instead of leaving an unmarked list.
        if (state != null && state.directLaunch) {
            SeShowMajorStore.getSelectedMajorIds();
            if (SeShowMajorStore.getSelectedMajorIds().isEmpty()) {
                // Here majors are not set, launch the major modify section
                modifyMajors();
            }
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_seshow_campaign;
    }
}
