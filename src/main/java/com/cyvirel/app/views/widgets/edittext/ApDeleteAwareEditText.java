/*
 * An EditText that tells a registered DeleteCallback when a delete is made on an already empty
 * field. Deletes reach the check by two paths: key events through onKey and onKeyDown, and soft
 * keyboard deletions through the wrapped InputConnection's deleteSurroundingText. Both paths call
 * notifyIfEmpty. The constructor installs the key listener, and the callback is set later and may
 * be null.
 */
package com.cyvirel.app.views.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class ApDeleteAwareEditText extends AppCompatEditText implements View.OnKeyListener {
    /**
     * Receives onEmptyDelete. It may stay null, in which case only the boolean result is reported.
     */
    public DeleteCallback communicator;

    public class DeleteAwareInputConnection extends InputConnectionWrapper {
        public DeleteAwareInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean deleteSurroundingText(int i, int j) {
            // The check runs before the deletion is passed on, so deleting the last character does
            // not fire the callback; only a later delete on the empty field does.
            isEmptyOnDelete(ApDeleteAwareEditText.this);
            return super.deleteSurroundingText(i, j);
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            // Code-point deletions go straight to the wrapped connection without the emptiness
            // check.
            return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
        }
    }

    public ApDeleteAwareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initKeyListener();
    }

    public final boolean notifyIfEmpty() {
        // Only zero characters counts as empty, so a field holding a single space is not empty.
        boolean empty = getText().toString().length() == 0;
        if (empty && communicator != null) {
            communicator.onEmptyDelete();
        }
        return empty;
    }

    // Key code 67 is KEYCODE_DEL
    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean handled = false;
        try {
            // Action 0 is ACTION_DOWN, so the release of the same key is ignored.
            if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 67) {
                boolean notifyIfEmpty = notifyIfEmpty();
                if (notifyIfEmpty) {
                    // This becomes true only when the field is empty, which consumes the event;
                    // otherwise normal deletion goes ahead.
                    handled = notifyIfEmpty;
                }
                return handled;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // An empty field consumes the delete here; a non-empty field falls through to the
        // superclass, which deletes text.
        if (i == 67) {
            boolean notifyIfEmpty = notifyIfEmpty();
            if (notifyIfEmpty) {
                return notifyIfEmpty;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    public static boolean isEmptyOnDelete(ApDeleteAwareEditText text) {
        return text.notifyIfEmpty();
    }

    public final void initKeyListener() {
        setOnKeyListener(this);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // Every input connection is wrapped so that soft keyboard deletions also reach the
        // emptiness check.
        return new DeleteAwareInputConnection(super.onCreateInputConnection(editorInfo), true);
    }

    public void setApDeleteAwareEditTextCommunicator(DeleteCallback communicator) {
        this.communicator = communicator;
    }

    public interface DeleteCallback {
        void onEmptyDelete();
    }
}
