/*
 * Callback that receives an ApiResult when a result is ready.
 */
package app.dsign3;

import app.lifecycle2.ApiResult;

public interface ResultListener {
	public void onResultReady(final ApiResult result);
}
