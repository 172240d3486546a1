/*
 * Injection contract that fills an ObmemexRegisterInfoFragment's dependencies through one inject
 * call.
 */
package app.drabetix;

import ir.welvotra.android.obmemex.presentation.register.ObmemexRegisterInfoFragment;

public interface ObmemexRegisterComponent {

    void inject(ObmemexRegisterInfoFragment obmemexRegisterInfoFragment);
}
