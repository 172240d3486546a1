package handlers;

import android.content.Context;

import ir.welvotra.android.core.navigation.domain.model.SourceType;
import ir.welvotra.android.core.notification.entity.Notification;

import notification.payload.NotificationPayload;

/**
 * Opens what a stored notification leads to: its op code, transaction kind and transaction data go
 * to the app's payment notification handler as a notification payload.
 */
public class PushNotificationHandler implements NotificationHandler {

    private final app.notification.NotificationHandler handler;

    public PushNotificationHandler(app.notification.NotificationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handle(Context context, Notification notification, SourceType sourceType, boolean newTask) {
        NotificationPayload payload = new NotificationPayload();
        payload.setCardIdentifier(notification.getCallId());
        payload.setOperationCode(notification.getOpCode());
        payload.setSubprocessCode(notification.getSubOpCode());
        payload.setTitleText(notification.getTitle());
        payload.setBodyText(notification.getText());
        payload.setTransactionJson(notification.getTransactionData());
        handler.handleNotification(context, payload,
                ir.welvotra.android.core.message.domain.model.SourceType.valueOf(sourceType.name()), newTask);
    }
}
