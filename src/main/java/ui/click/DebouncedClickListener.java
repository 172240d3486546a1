/*
 * Lets a click through only if none was accepted in the last second: onClick sets clickLocked,
 * schedules a task that clears it after 1000 ms, then calls onDebouncedClick. Clicks that arrive
 * while locked are dropped, not queued.
 */
package ui.click;

import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public Timer debounceTimer;
    public TimerTask resetTask;
    /**
     * Volatile because the reset task clears it on the Timer's background thread while onClick
     * reads it on the clicking thread.
     */
    public volatile boolean clickLocked = false;

    public abstract void onDebouncedClick(View v);

    public static void setClickLocked(DebouncedClickListener instance, boolean value) {
        instance.clickLocked = value;
    }

    /**
     * Always returns a new Timer, because a cancelled Timer cannot schedule again; callers must
     * store the result.
     */
    public final Timer restartTimer(Timer currentTimer, TimerTask currentTask) {
        if (currentTask != null) {
            currentTask.cancel();
        }
        if (currentTimer != null) {
            currentTimer.cancel();
            currentTimer.purge();
        }
        return new Timer();
    }

    @Override
    public void onClick(final View v) {
        if (clickLocked) {
            return;
        }

        clickLocked = true;

        // Cancel the previous timer and task, then unlock clicks again after one second
        debounceTimer = restartTimer(debounceTimer , resetTask);
        // Kept in a final local so the task cancels the very timer that scheduled it, which ends
        // that timer's thread after the unlock.
        final Timer timer = debounceTimer;
        resetTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                setClickLocked(DebouncedClickListener.this, false);
            }
        };
        debounceTimer.schedule(resetTask, 1000);

        onDebouncedClick(v);
    }

    public static DebouncedClickListener wrap(final View.OnClickListener l) {
        return new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                l.onClick(v);
            }
        };
    }
}
