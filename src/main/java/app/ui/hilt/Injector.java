/*
 * Lets a generated component fill the dependencies of a CheckBoxFilterBottomSheet.
 * InjectableFragment calls inject on it once per instance.
 */
package app.ui.hilt;

public interface Injector {
    void inject(CheckBoxFilterBottomSheet checkBoxFilterBottomSheet);
}
