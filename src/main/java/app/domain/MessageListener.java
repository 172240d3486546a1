/*
 * Callback that receives a Parcelable message along with a user id.
 */
package app.domain;

import android.os.Parcelable;

public interface MessageListener {
	void onMessage(String userId, Parcelable message);
}
