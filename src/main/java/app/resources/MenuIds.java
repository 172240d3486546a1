/*
 * Three public static, non-final ints named for menus, occupying consecutive values 2131689474
 * through 2131689476.
 */
package app.resources;

public abstract class MenuIds {
    public static int obmemex_bottom_bar_menu                             = 2131689474;
    public static int obmemex_toolbar_menu                                = 2131689475;
    public static int support_menu                                        = 2131689476;
}
