package payment;

import java.util.Timer;
import java.util.TimerTask;

import app.payment.rows.Clearable;

/**
 * Ends a payment session after its lifetime: the session is cleared once the time is up unless
 * the returned Timer is cancelled first.
 */
public class SessionTimer {

    /** A payment session lives five minutes (the server's default session expiration, 300 s). */
    public static final long SESSION_LIFETIME_MS = 5 * 60 * 1000L;

    public Timer schedule(final Clearable session) {
        Timer timer = new Timer("payment-session", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (session != null) {
                    session.clear();
                }
            }
        }, SESSION_LIFETIME_MS);
        return timer;
    }
}
