package com.cyvirel.app.mvp.feedback;

/**
 * The activity component's injector of the feedback page.
 */
public interface FeedbackActivityInjector {
    void injectFeedbackActivity(FeedbackActivity activity);
}
