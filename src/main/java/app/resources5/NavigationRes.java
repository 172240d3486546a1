/*
 * Gives navigation-graph names fixed int values in non-final public static fields, so each can be
 * reassigned at run time. Values span 2131820544 (about_us_nav_graph) to 2131820561
 * (transactions_nav_graph) and are not declared in numeric order.
 */
package app.resources5;

public abstract class NavigationRes
{
	public static int home_nav_graph = 2131820551;
	public static int all_services_nav_graph = 2131820545;
	public static int camera_take_picture_nav_graph = 2131820546;
	public static int digital_signature_nav_graph = 2131820548;
	public static int digital_signature_sign_nav_graph = 2131820549;
	public static int digital_sign_nav_graph = 2131820547;
	public static int about_us_nav_graph = 2131820544;
	public static int gss_eid_navigation = 2131820550;
	public static int qa_environment_nav_graph = 2131820556;
	public static int inbox_nav_graph = 2131820552;
	public static int transactions_nav_graph = 2131820561;
	public static int password_nav_graph = 2131820555;
	public static int setting_nav_graph = 2131820559;
}
