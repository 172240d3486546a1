package app.camera.state;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A {@link Callable} that runs a state transition only if the current state still matches the start state.
 */
public class StateTask implements Callable<Task> {

    public final CameraStateController controller;
    public final boolean backward;
    public final String label;
    public final CameraState fromState;
    public final CameraState targetState;
    public final Callable callable;

    public StateTask(CameraStateController controller, CameraState fromState,
                     String label, CameraState targetState, Callable callable,
                     boolean backward) {
        this.controller = controller;
        this.fromState = fromState;
        this.label = label;
        this.targetState = targetState;
        this.callable = callable;
        this.backward = backward;
    }

    /**
     * The start state is compared when the job runs, so an earlier transition that moved the state
     * makes this one cancel without calling the callable.
     */
    @Override
    public Task call() throws Exception {
        if (controller.getCurrentState() != fromState) {
            CameraOrchestrator.LOG.warn(label.toUpperCase(),
                    "- State mismatch, aborting. current:", controller.getCurrentState(),
                    "from:", fromState,
                    "to:", targetState);
            // A cancelled task leaves currentState untouched.
            return Tasks.forCanceled();
        }

        // The continuation runs on the executor of the worker named by this task's label.
        Executor executor = controller.callback.getWorker(label).getExecutor();
        // Once the callable completes, the current state moves to the target state
        // if it succeeded or if the transition goes backward.
        return ((Task<?>) callable.call()).continueWithTask(executor,
                new RestoreStateContinuation(this));
    }
}
