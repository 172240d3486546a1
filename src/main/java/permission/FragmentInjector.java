/*
 * A callback that receives a PermissionBusinessBottomSheet to fill its fields; InjectableFragment
 * calls it once.
 */
package permission;

public interface FragmentInjector {
  void inject(PermissionBusinessBottomSheet permissionBusinessBottomSheet);
}
