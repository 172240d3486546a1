/*
 * Subclass of ViewModel that adds no fields, state or methods.
 */
package app.viewmodels;

import androidx.lifecycle.ViewModel;

public final class EmptyViewModel extends ViewModel {
}
