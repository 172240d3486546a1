/*
 * Getter and setter contract for holding a single EnrollCallback.
 */
package app.dsign3;

import app.enroll.EnrollCallback;

public interface ResultSlot {
	public abstract void setResult(EnrollCallback result);

	public abstract EnrollCallback getResult();
}
