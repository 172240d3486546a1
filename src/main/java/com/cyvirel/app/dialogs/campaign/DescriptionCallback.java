package com.cyvirel.app.dialogs.campaign;

/** Told of the description entered in the description dialog. */
public interface DescriptionCallback {
    void onTextReceived(String text);
}
