/*
 * Update repository contract: requestUpdate takes an UpdateBody and returns a Disposable; results
 * come through a raw LiveData.
 */
package app.update2;

import androidx.lifecycle.LiveData;

import app.lifecycle2.StateHolder;

import app.registration3.Disposable;

import ir.welvotra.android.registration.update.data.entity.UpdateBody;

public interface UpdateRepository2 extends Disposable, StateHolder {
	Disposable requestUpdate(UpdateBody body);
	
	LiveData getUpdateLiveData();
}
