package feedback;

import java.util.ArrayList;

import app.core.main.mvp.MvpView;

/**
 * The feedback page as its presenter drives it: the feedback types to choose from, the typed
 * message and its error, and the result of sending it.
 */
public interface FeedbackView extends MvpView {
    void showFeedbackTypes(ArrayList typeList);

    int getSelectedPosition();

    String getMessageText();

    void showMessageError(String errorText);

    void showWarning(String message);

    void showSuccessDialog();

    void showFailureDialog(String message);

    void showHelpGuides();
}
