package com.dorlerio.aspardproject.dialogs;

/** What a dialog that asks for a value reports: the values given, or that it was cancelled. */
public interface DialogResultListener {
    void onResult(Object... objects);

    void onCancel();
}
