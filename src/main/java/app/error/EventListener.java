/*
 * Callback that receives a LightweightResponse through onEvent.
 */
package app.error;

public interface EventListener {
		public abstract void onEvent(LightweightResponse result) ;
	}
