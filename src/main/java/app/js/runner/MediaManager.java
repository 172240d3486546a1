package app.js.runner;

import kotlin.coroutines.Continuation;

/**
 * Runs JS functions; results reach a ResultListener, and playWithCallback also runs an Action.
 */
public interface MediaManager {

    void play(String jsFunction, String args, String action, ResultListener listener, Object... toParse);

    void playWithCallback(String jsFunction, String args, String action, ResultListener listener, Action completion, Object... toParse);

    Object load(String function, String value, Continuation $completion);

    void release();

    interface Action {
        void run();
    }

    interface ResultListener {
        void onResult(Object res);
    }
}
