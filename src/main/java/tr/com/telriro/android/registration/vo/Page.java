/*
 * Defines three named constants; their ordinals follow declaration order, starting at zero.
 */
package tr.com.telriro.android.registration.vo;

public enum Page {
	SmsVerification,
	DefinePin,
	EnterPin,
	;
}
