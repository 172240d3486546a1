/*
 * Holds integer IDs for fonts as public static fields that are not final, so they can be
 * reassigned and are not compile-time constants.
 */
package app.resources14;

/**
 * Font resource IDs.
 */
public abstract class FontRes {
	/**
	 * Counting skips one value after droidsans at 2131296256, and montserratbold is at 2131296258;
	 * the rest step by one.
	 */
	public static int droidsans=2131296256;
	public static int montserratbold=2131296258;
	public static int montserratextrabold=2131296259;
	public static int montserratlight=2131296260;
	public static int montserratmedium=2131296261;
	public static int montserratregular=2131296262;
	public static int montserratthin=2131296263;
	public static int nyekan=2131296264;
	public static int yekanbold=2131296265;
	public static int yekanextrabold=2131296266;
	public static int yekanlight=2131296267;
	public static int yekanmedium=2131296268;
	public static int yekanregular=2131296269;
	public static int yekanthin=2131296270;
}
