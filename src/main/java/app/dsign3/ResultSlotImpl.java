/*
 * Unsynchronized holder of one EnrollCallback; getResult returns null until setResult is called.
 */
package app.dsign3;

import app.enroll.EnrollCallback;

public final class ResultSlotImpl implements ResultSlot {
	public EnrollCallback result;

	@Override
	public void setResult(EnrollCallback result) {
		this.result = result;
	}

	@Override
	public EnrollCallback getResult() {
		return result;
	}
}
