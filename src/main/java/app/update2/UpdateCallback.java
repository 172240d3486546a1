package app.update2;

import androidx.lifecycle.LiveData;

import app.lifecycle3.Disposer;

import ir.welvotra.android.registration.update.data.entity.UpdateResponse;

/**
 * Callback contract for update checks that is also a Disposer: it handles responses, reports
 * errors, and signals skip or finish.
 */
public interface UpdateCallback extends Disposer {
	boolean handleUpdateResponse(UpdateResponse response);
	
	/**
	 * Reports an error as an int label plus a version string.
	 */
	void showUpdateError(int errorLabel, String version);
	
	void onUpdateSkipped();
	
	void onUpdateFinished();
	
	LiveData getErrorLiveData();
}
