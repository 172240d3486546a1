package messages;

import app.core.main.mvp.BasePresenter;
import app.core.main.mvp.MvpView;

/**
 * Presenter of the message-and-reply page.
 */
public abstract class MvpPresenter extends BasePresenter<MvpView> {
}
