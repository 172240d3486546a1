package feedback;

import app.core.main.mvp.BasePresenter;

/**
 * What the feedback page asks of its presenter: the feedback types to show, and sending the
 * typed message under the chosen type.
 */
public abstract class FeedbackPresenter extends BasePresenter<FeedbackView> {
    public abstract void loadFeedbackTypes();

    public abstract void sendMessage();
}
