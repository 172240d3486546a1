package com.cyvirel.app.activities.legacy;

import ir.welvotra.android.core.notification.domain.marker.DisallowShowNotificationMarker;

/**
 * Variant of [PaymentActivity] marked with [DisallowShowNotificationMarker],
 * so that in-app notifications are not shown while it is active.
 */
@DisallowShowNotificationMarker
public class NotificationFreeActivity extends PaymentActivity {
}
