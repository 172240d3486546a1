/*
 * Contract for adding and removing value observers, plus a suspending refresh whose force flag the
 * caller chooses.
 */
package app.config5;

import app.domain.ObservableValue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigListener {
    void addListener(ObservableValue.ValueObserver listener);

    void removeListener(ObservableValue.ValueObserver listener);

    Object refresh(boolean force, Continuation<? super Unit> cont);
}
