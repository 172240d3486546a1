package com.shared.app.popup.notification;

import androidx.fragment.app.DialogFragment;

import com.cyvirel.app.dialogs.common.AnnounceDialog;

import ir.welvotra.android.core.notification.entity.NotificationParent;

/**
 * One notification as a popup: the given title and text, else the notification's own.
 */
public final class NotificationDialogFactory {
    private NotificationDialogFactory() {
    }

    public static DialogFragment create(String title, String message, NotificationParent notification) {
        AnnounceDialog.Builder builder = AnnounceDialog.builder();
        builder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL);
        builder.setTitle(title != null ? title : notification.getTitle());
        builder.setMessage(message != null ? message
                : (notification.getText() != null ? notification.getText() : notification.getAlert()));
        builder.setCancelable(true);
        return builder.build();
    }
}
