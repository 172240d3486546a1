/*
 * Walks the user through an ordered list of image uploads taken from the intent, showing one
 * upload fragment per step, then shows a plate-number form and returns the chosen plate to the
 * caller. uploadIndex points at the current step in remainingUploads. submitUpload stores that
 * step's result in uploadResults and calls resumeUpload, which either shows the next step or,
 * after the last one, adds the plate form. Going back from an upload step lowers uploadIndex so it
 * keeps matching the fragment back stack. The lists and counters are saved in onSaveInstanceState
 * and restored in initState, and confirming a plate hands every collected result to the
 * presenter's bindPlate.
 */
package com.cyvirel.app.mvp.car;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvirel.app.dialogs.insurance.thirdparty.CarPlateDialog;
import com.cyvirel.app.managers.imagepicker.ImagePickerUtility;
import com.cyvirel.app.models.profile.insurance.Plate;
import com.cyvirel.app.models.profile.insurance.PlateExtraInfo;
import com.cyvirel.app.models.upload.UploadSession;
import com.dorlerio.aspardproject.app.R;

import dialogs.AlertDialogFragment;
import ir.welvotra.android.core.ui.widgets.Guide;
import ir.welvotra.android.core.ui.widgets.GuideDialog;
import shared.android.ui.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlateBidingUploadActivity
        extends PlateUploadBaseActivity<PlateUploadPresenter>
        implements PlateBindingUploadFragment.UploadFragmentInteraction, PlateUploadView, PlateBindingPlateNOFragment.PlateBindingPlateNOListener,
        CarPlateDialog.PlateConfirmListener {
    /**
     * Bundle keys for the upload state; onSaveInstanceState writes and initState reads with these
     * same keys, so they must stay in step.
     */
    public final String remainUploadKey = "remainUpload";
    public final String uploadResultKey = "uploadResult";
    public final String updateCountKey = "updateCount";
    public final String uploadIndexKey = "uploadIndex";
    /**
     * Handed to the base class unchanged by createPresenter.
     */
    public PlateUploadPresenterImpl presenter;
    /**
     * Steps to upload, in order, read from the "remained_uploads" extra or from the saved state.
     */
    public ArrayList<UploadFileModel> remainingUploads;
    /**
     * Results by step: entry i holds the result of step i once that step has been submitted.
     */
    public ArrayList<UploadResultModel> uploadResults;
    public PlateBindingPlateNOFragment plateResultFragment;
    public PlateBindingUploadFragment uploadFragment;
    /**
     * Counts results appended to uploadResults; replacing an existing entry does not change it.
     */
    public int updateCount = 0;
    public String plateTitle;
    /**
     * Zero-based index of the step now shown; getImageNumber adds one for display.
     */
    public int uploadIndex = 0;

    // After the last upload the plate form is shown, otherwise the next upload step
    @Override
    public void resumeUpload() {
        // No fragment transaction is started once the activity is finishing.
        if (this.isFinishing()) {
            return;
        }

        if (remainingUploads != null) {
            // With two uploads, index 1 is the last step: size 2 == 1 + 1, so the plate form is
            // added instead of another upload.
            if (remainingUploads.size() == uploadIndex + 1) {
                // All of the launching intent's extras, including "carPlateTitle", become the
                // plate form's arguments.
                plateResultFragment = PlateBindingPlateNOFragment.newInstance(getIntent().getExtras());
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.activity_plate_biding_upload_container, plateResultFragment);
                // Being on the back stack lets back from the plate form return to the last upload
                // step with uploadIndex unchanged.
                ft.addToBackStack("plateBindingPlateNOFragment");
                ft.commit();
            } else {
                uploadIndex+=1;
                // A step revisited after going back already has a result, which is passed so the
                // fragment can show it; a new step gets null.
                showUploadAt(uploadIndex, uploadIndex < uploadResults.size() ? uploadResults.get(uploadIndex) : null);
            }
        } else {
            // Without an upload list there is nothing to resume, so the screen closes.
            finish();
        }
    }

    @Override
    public void submitUpload(int position, UploadSession session, String uploadToken) {
        // An index past the list has no step to record the result against, so the submit is
        // ignored.
        if (uploadIndex >= remainingUploads.size())
            return;
        //Uploaded result is stored for further use in case of editing.
        UploadResultModel resultModel = new UploadResultModel(remainingUploads.get(uploadIndex).uploadType, uploadToken, session);
        // If uploadIndex <= position, an existing entry at uploadIndex is replaced, otherwise the
        // result is appended and counted. For example, results [A] with uploadIndex 0 and position
        // 0 replaces A, while uploadIndex 1 and position 1 appends.
        if (uploadIndex <= position) {
            if (uploadResults.size() > uploadIndex) {
                uploadResults.set(uploadIndex, resultModel);
            } else {
                uploadResults.add(resultModel);
                updateCount++;
            }
        } else {
            uploadResults.add(resultModel);
            updateCount++;
        }

        // Shows the next step, or the plate form after the last one.
        resumeUpload();
    }

    @Override
    public void showError(String err) {
        AlertDialogFragment.create(2, getString(R.string.ap_general_error), err,
                        getString(R.string.ap_general_confirm))
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // findFragmentById gives the fragment most recently added to the container, so pick
        // results are forwarded only while an upload step is on top, not while the plate form is.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.activity_plate_biding_upload_container);
        if (current != null && current instanceof PlateBindingUploadFragment) {
            ((PlateBindingUploadFragment) current).handlePickResult(this, requestCode, resultCode, intent);
        }
    }

    // Leaving an upload step goes back to the previous upload index
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.activity_plate_biding_upload_container);
        if (current != null && current instanceof PlateBindingUploadFragment) {
            // Each upload step after the first was committed with addToBackStack, so the pop that
            // follows returns to the step at index - 1. From the plate form the index stays,
            // because popping it shows the same last step again.
            uploadIndex-=1;
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] p, int[] res) {
        super.onRequestPermissionsResult(requestCode, p, res);
        // The permission asked for by the upload step's picker: the pending pick is resumed.
        if (uploadFragment != null) {
            // Pairs each permission with whether it was granted, stopping at the shorter array, in
            // the map form ImagePickerUtility takes.
            Map<String, Boolean> granted = new HashMap<>();
            for (int i = 0; i < p.length && i < res.length; i++) {
                granted.put(p[i], res[i] == android.content.pm.PackageManager.PERMISSION_GRANTED);
            }
            ImagePickerUtility.onPermissionsResult(this, uploadFragment.pickerLauncher, granted);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The steps, the results and the position are saved so that initState can resume the same
        // step after recreation.
        outState.putParcelableArrayList(remainUploadKey, remainingUploads);
        outState.putParcelableArrayList(uploadResultKey, uploadResults);
        outState.putInt(uploadIndexKey, uploadIndex);
        outState.putInt(updateCountKey, updateCount);
    }

    @Override
    public void onPlateConfirmed(Plate plate) {
        if (plateResultFragment != null) {
            // Only set once the plate form has been shown or restored; the form receives the plate
            // chosen in the dialog.
            plateResultFragment.onPlateSelected(plate);
        }
        KeyboardUtils.hideKeyboard(PlateBidingUploadActivity.this);
    }

    @Override
    public void finishWithPlate(String plate) {
        Intent data = getIntent();
        // The launching intent is reused as the result, so the caller gets its own extras back
        // along with "plateBinding".
        data.putExtra("plateBinding", plate);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The number of the image the current upload step asks for, from 1. */
    public int getImageNumber() {
        // For example, index 0 gives image 1.
        return uploadIndex + 1;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_plate_biding_upload);

        initState(savedInstanceState);
        PlateNavigator.onUploadScreenCreated(this);
    }

    // Reads the uploads from the intent, or restores them after recreation
    public void initState(Bundle savedInstanceState) {
        // Starts empty on a fresh start; on restore it is replaced by the saved list.
        uploadResults = new ArrayList<>();
        plateTitle = getIntent().getStringExtra("carPlateTitle");
        remainingUploads = getIntent().getParcelableArrayListExtra("remained_uploads");
        // With no steps there is nothing to show, so the screen closes before the toolbar is set
        // up.
        if(remainingUploads == null || remainingUploads.size() == 0){
            finish();
            return;
        }
        if (savedInstanceState == null) {
            // Fresh start: the first step, with no earlier result and no back stack entry.
            showUploadAt(0, null);
        } else {
            //Restore state
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.activity_plate_biding_upload_container);
            // After recreation the fragment manager restores the container's fragment; picking up
            // the plate form lets onPlateConfirmed reach it. uploadFragment is not set here.
            if (current != null && current instanceof PlateBindingPlateNOFragment) {
                plateResultFragment =  (PlateBindingPlateNOFragment) current;
            }
            // The saved list takes the place of the one read from the intent.
            remainingUploads = savedInstanceState.getParcelableArrayList(this.remainUploadKey);
            uploadResults = savedInstanceState.getParcelableArrayList(this.uploadResultKey);
            uploadIndex = savedInstanceState.getInt(this.uploadIndexKey);
            updateCount = savedInstanceState.getInt(this.updateCountKey);
        }

        // The title comes from the step being resumed, or from the first step on a fresh start.
        int index = savedInstanceState == null ? 0 : uploadIndex;
        initToolbar(R.id.toolbar_default);
        setTitle(remainingUploads.get(index).title);
    }

    public final void showUploadAt(int position, UploadResultModel oldResult) {
        // The first step is the root of the container; each later step goes on the back stack,
        // which onBackPressed counts on.
        boolean withBack = position > 0;
        UploadFileModel model = remainingUploads.get(position);
        showUploadFragment(position, withBack, model, oldResult);
    }

    public final void showUploadFragment(int position, boolean withBack, UploadFileModel model, UploadResultModel oldResult) {
        Bundle args = new Bundle();
        args.putParcelable("upload_data", model);
        args.putInt("upload_position", position);
        // A previous result is passed only when a step is revisited.
        if (oldResult != null) {
            args.putParcelable("successfully_upload_data", oldResult);
        }
        // Kept so that onRequestPermissionsResult can reach this step's picker launcher.
        uploadFragment = new PlateBindingUploadFragment();
        uploadFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace takes the current upload fragment out of the container; only later steps can be
        // popped back to.
        transaction.replace(R.id.activity_plate_biding_upload_container, uploadFragment);
        if (withBack) {
            transaction.addToBackStack(model.title);
        }
        transaction.commit();
    }

    @Override
    public void onPlateConfirmed(Plate plate, PlateExtraInfo extraInfo) {
        PlateUploadPresenter presenter = (PlateUploadPresenter) this.getPresenter();
        // The presenter gets the plate, its extra info and every upload result collected so far.
        presenter.bindPlate(plate, extraInfo, uploadResults);
    }

    @Override
    public PlateUploadPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void showHelp() {
        ArrayList<Guide> guides = new ArrayList<>();
        guides.add(new Guide(getString(R.string.help_title_car_insurance_upload_1), getString(R.string.help_body_car_insurance_upload_1), 0));
        GuideDialog.newInstance(guides).show(getSupportFragmentManager(), "");
    }
}
