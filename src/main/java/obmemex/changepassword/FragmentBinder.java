/*
 * Declares one method, bindFragment, which takes an ObmemexChangePasswordFragment and returns
 * nothing.
 */
package obmemex.changepassword;

import ir.welvotra.android.obmemex.presentation.main.setting.changepassword.ObmemexChangePasswordFragment;

public interface FragmentBinder {

    void bindFragment(ObmemexChangePasswordFragment obmemexChangePasswordFragment);

}
