package shared.core.app.presentation.insurance.base;

import android.content.Context;

import analytics.AnalyticsTracker;
import ir.welvotra.android.appayment.core.base.SourceType;

/**
 * Readies a third-party insurance flow that the user starts from the status page (paying the
 * rest): the payment it ends in is marked as started by the user.
 */
public final class InsuranceFlowHelper {
    private InsuranceFlowHelper() {
    }

    public static void prepareFlow(Context context) {
        AnalyticsTracker.INSTANCE.setSourceType(SourceType.USER);
    }
}
