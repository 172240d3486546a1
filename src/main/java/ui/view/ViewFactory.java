/*
 * Creates a view for a slot, given the context and parent layout.
 */
package ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewFactory {
    View createView(Context context, ViewGroup parent);
}
