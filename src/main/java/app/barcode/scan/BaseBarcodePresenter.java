/*
 * Common base for barcode presenters that only passes the LanguageManager on to Presenter.
 */
package app.barcode.scan;

import app.base.LanguageManager;

import app.resources11.Presenter;

public abstract class BaseBarcodePresenter extends Presenter {

    public BaseBarcodePresenter(LanguageManager router) {
        super(router);
    }
}
