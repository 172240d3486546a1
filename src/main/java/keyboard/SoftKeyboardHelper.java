package keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a page's root for the soft keyboard: when the visible part of the window shrinks by more
 * than a quarter of the root's height the keyboard is taken as opened, and closed when it grows back.
 */
public class SoftKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface Listener {
        void onSoftKeyboardOpened(View view);

        void onSoftKeyboardClosed();
    }

    private final View root;
    private final List<Listener> listeners = new ArrayList<>();
    private boolean opened;

    public SoftKeyboardHelper(View root) {
        this.root = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        int hidden = height - visible.height();
        if (!opened && height > 0 && hidden > height / 4) {
            opened = true;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(root);
            }
        } else if (opened && hidden <= height / 4) {
            opened = false;
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }
}
