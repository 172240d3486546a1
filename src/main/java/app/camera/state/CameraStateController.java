/*
 * Tracks a camera's current and target state on top of CameraOrchestrator's job queue and
 * schedules state transitions as named jobs. requestTransition labels each job with " >> " or " <<
 * ". It wraps the work in a StateTask, which aborts if the current state no longer matches the
 * start state; when the work finishes, RestoreStateContinuation moves currentState. targetState
 * holds the latest requested state until the newest request completes, and then falls back to
 * currentState. hasPendingStateChange finds unfinished transitions by those labels. The
 * runWhenAtLeast methods queue work that runs only if the state is high enough when the job runs.
 */
package app.camera.state;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;

/**
 * Shares the inherited lock and jobs queue with CameraOrchestrator, and exposes its state fields
 * publicly so StateTask and RestoreStateContinuation can read and write them.
 */
public class CameraStateController extends CameraOrchestrator {

    /**
     * Counts the requestTransition calls made so far; each completion listener compares its own
     * snapshot against this value to tell whether it belongs to the newest request.
     */
    public int requestCount = 0;
    /**
     * Changed only by RestoreStateContinuation after a transition's work finishes, so it lags
     * behind targetState while a transition is running.
     */
    public CameraState currentState = CameraState.OFF;
    /**
     * Set to the requested state as soon as requestTransition is called, before the job runs.
     */
    public CameraState targetState = CameraState.OFF;

    public CameraStateController(CameraOrchestrator.Callback config) {
        super(config);
    }

    public CameraState getCurrentState() {
        return currentState;
    }

    public CameraState getTargetState() {
        return targetState;
    }

    public boolean hasPendingStateChange() {
        // Holding the orchestrator's lock keeps the queue from changing while it is scanned.
        synchronized (lock) {
            // Any queued job whose name contains either arrow counts as a transition, because
            // requestTransition builds its titles that way; other jobs named with those markers
            // would also match.
            for (CameraOrchestrator.Job job : (ArrayDeque<CameraOrchestrator.Job>) jobs) {
                // job is a state transition, and it's not done yet.
                if ((job.name.contains(" >> ") || job.name.contains(" << "))
                        && !job.task.getTask().isComplete()) {
                    return true;
                }
            }
            return false;
        }
    }

    public Task requestTransition(CameraState fromState, CameraState toState, boolean asynchronous, Callable task) {
        // Only the latest request resets the target state to the current one when it completes.
        requestCount++;
        // Snapshot of this request's number, captured by the listener below; for example, if
        // requests 1 and 2 are queued and request 1 finishes while requestCount is 2, request 1
        // leaves targetState alone.
        final int requestId = requestCount;
        targetState = toState;
        final String title;
        final boolean backward;
        // The direction decides the label and whether the state may move even on failure; for
        // example, OFF to ENGINE gives "OFF >> ENGINE", and ENGINE to OFF gives "ENGINE << OFF"
        // with backward true.
        if (toState.isAtLeast(fromState)) {
            // Going forward.
            backward = false;
            title = fromState.name() + " >> " + toState.name();
        } else {
            // Turning back.
            backward = true;
            title = fromState.name() + " << " + toState.name();
        }
        // The title is both the job name that hasPendingStateChange scans and the label StateTask
        // logs on a mismatch.
        return schedule(title, asynchronous, new StateTask(this, fromState, title, toState, task, backward))
                .addOnCompleteListener(new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        // Only the newest request's completion resets targetState to whatever
                        // currentState became, whether the transition succeeded, failed or was
                        // cancelled.
                        if (requestId == requestCount) {
                            targetState = currentState;
                        }
                    }
                });
    }

    /**
     * Returns the queued job's task, which completes even when the state is too low and the
     * runnable is skipped.
     */
    public Task runWhenAtLeast(String title, final CameraState state, final Runnable runnable) {
        return enqueue(title, true, new Runnable() {
            @Override
            public void run() {
                // The state is read when the job runs, not when it is queued, so a transition that
                // finishes earlier in the queue can enable or disable the runnable.
                CameraState current = getCurrentState();
                if (current.isAtLeast(state)) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * Same check as runWhenAtLeast, applied after the delay; no task is returned, so callers
     * cannot observe whether the runnable ran.
     */
    public void runWhenAtLeastDelayed(String title,
                                      final CameraState state,
                                      long delayMillis,
                                      final Runnable runnable) {
        scheduleDelayed(title, true, delayMillis, new Runnable() {
            @Override
            public void run() {
                CameraState current = getCurrentState();
                if (current.isAtLeast(state)) {
                    runnable.run();
                }
            }
        });
    }
}
