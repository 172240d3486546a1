/*
 * Upload presenter base that narrows the inherited view to UploadView by casting, which throws
 * ClassCastException if a different view type is attached.
 */
package app.upload;

import app.base.LanguageManager;
import app.resources11.Presenter;

public abstract class BaseUploadPresenter extends Presenter implements UploadPresenter {
    public BaseUploadPresenter(LanguageManager languageManager) {
        super(languageManager);
    }

    @Override
    public UploadView getView() {
        return (UploadView) super.getView();
    }
}
