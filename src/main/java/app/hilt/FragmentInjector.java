/*
 * Contract for injecting dependencies into an ObmemexSettingFragment; HiltBaseFragment gets it
 * from the generated component.
 */
package app.hilt;

public interface FragmentInjector {

  public void inject(ObmemexSettingFragment obmemexSettingFragment);
}
