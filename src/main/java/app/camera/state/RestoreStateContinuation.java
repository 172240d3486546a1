/*
 * Continuation attached by StateTask that, after a transition's work finishes, moves the
 * controller's current state to the transition's target when the work succeeded or the transition
 * was backward.
 */
package app.camera.state;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RestoreStateContinuation implements Continuation {

    public final StateTask stateTask;

    public RestoreStateContinuation(StateTask task) {
        this.stateTask = task;
    }

    // Returns the same task it receives, so callers still see the work's original result or
    // failure after the state update.
    @Override
    public Task then(Task task) {
        // A backward transition updates the state even when its work fails or is cancelled, so a
        // failed teardown still records the lower state; a failed forward transition leaves
        // currentState where it was.
        if (task.isSuccessful() || stateTask.backward) {
            stateTask.controller.currentState = stateTask.targetState;
        }
        return task;
    }
}
