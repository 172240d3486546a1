package t5;

/**
 * The transaction list's lock: an unlock lasts until the list is read again from its first page.
 * reset forgets the unlock, so the next locked open asks for the password again.
 */
public final class PasswordGate {
    public static volatile boolean unlocked = false;

    private PasswordGate() {
    }

    public static void reset() {
        unlocked = false;
    }
}
