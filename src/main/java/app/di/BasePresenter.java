/*
 * Abstract type joining presenter scope with Hilt's GeneratedComponent marker, declaring nothing
 * else.
 */
package app.di;

import app.component.PresenterScope;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BasePresenter implements PresenterScope, GeneratedComponent {

}
