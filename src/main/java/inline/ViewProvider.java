/*
 * Abstract base that pairs a suspend-style data load with synchronous creation of an Android View.
 */
package inline;

import android.view.View;

import kotlin.coroutines.Continuation;

public abstract class ViewProvider {

    public abstract Object loadData(Continuation continuation);

    public abstract View createView();
}
