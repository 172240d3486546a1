package com.cyvirel.app.mvp;

import com.cyvirel.app.activities.APBaseActivity;

import core.client.app.mvp.MvpView;

/**
 * Base activity for MVP views.
 */
@Deprecated
public class MVPActivity<P extends Object> extends APBaseActivity implements MvpView<P> {

}
