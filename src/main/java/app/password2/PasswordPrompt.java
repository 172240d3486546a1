/*
 * Contract for a prompt that can be shown and later dismissed.
 */
package app.password2;

public interface PasswordPrompt {

    void show();

    void dismiss();

}
