/*
 * Six mutable static int ids, rising from 2131820546 to 2131820555 with four values skipped, all
 * above every value in LayoutRes.
 */
package app.resources21;

public abstract class NavGraphRes {
  public static int camera_take_picture_nav_graph = 2131820546;
  
  public static int digital_sign_nav_graph = 2131820547;
  
  public static int digital_signature_nav_graph = 2131820548;
  
  public static int digital_signature_sign_nav_graph = 2131820549;
  
  public static int gss_eid_navigation = 2131820550;
  
  public static int password_nav_graph = 2131820555;
}
