package app.payment.rows;

import android.content.Intent;

/**
 * Interface for an activity.
 */
public interface ActivityHost {
    void finish();

    /**
     * Same signature as Activity.setResult, so an Activity implements this without extra code.
     */
    void setResult(int resultCode, Intent data);
}
