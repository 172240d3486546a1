/*
 * Immutable amount of time held as whole seconds plus a nanosecond part. The millisecond and
 * nanosecond factories normalize negative input so the nano part is non-negative and the seconds
 * absorb the borrow. Every factory routes through h, which returns the shared ZERO for a zero
 * amount. Comparison, equality and hashing use the seconds/nanos pair. toString renders ISO-8601
 * text such as "PT1H2M3.5S", and Java serialization goes through a Ser delegate.
 */
package j$.time;

import j$.com.android.tools.r8.a_2;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAmount;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigInteger;

public final class Duration implements TemporalAmount, Comparable<Duration>, Serializable {
    private static final long serialVersionUID = 3078945930695997490L;
    /**
     * Constant for a duration of zero.
     */
    public static final Duration ZERO = new Duration(0, 0);
    // Whole seconds of this duration.
    public final long a;
    // Nanoseconds added to the whole seconds.
    public final int b;

    static {
        BigInteger.valueOf(1000000000);
    }

    public static Duration ofSeconds(long seconds, long nanoAdjustment) {
        return h(a_2.I(seconds, a_2.N(nanoAdjustment, 1000000000)), (int) a_2.M(nanoAdjustment, 1000000000));
    }

    public static Duration ofMillis(long millis) {
        long seconds = millis / 1000;
        int millisPart = (int) (millis % 1000);
        // Java's % keeps the dividend's sign, so a negative remainder borrows one second. For
        // example, -1500 ms gives -1 s and -500, then -2 s and 500, stored as 500,000,000 ns.
        if (millisPart < 0) {
            millisPart += 1000;
            seconds--;
        }
        return h(seconds, millisPart * 1000000);
    }

    public static Duration l(long nanos) {
        long seconds = nanos / 1000000000;
        int nanoPart = (int) (nanos % 1000000000);
        // This is the same borrow as in ofMillis, so -1 ns becomes -1 s plus 999,999,999 ns.
        if (nanoPart < 0) {
            nanoPart = (int) (((long) nanoPart) + 1000000000);
            seconds--;
        }
        return h(seconds, nanoPart);
    }

    public static Duration h(long seconds, int nanos) {
        // The OR is zero only when both parts are zero, which lets zero amounts share the ZERO
        // instance.
        return (seconds | ((long) nanos)) == 0 ? ZERO : new Duration(seconds, nanos);
    }

    public Duration(long seconds, int nanos) {
        this.a = seconds;
        this.b = nanos;
    }

    public long getSeconds() {
        return this.a;
    }

    public int getNano() {
        return this.b;
    }

    @Override
    public Temporal g(Temporal temporal) {
        Temporal result;
        long seconds = this.a;
        // Each part is applied only when it is nonzero, so a zero duration returns the given
        // temporal object itself.
        if (seconds != 0) {
            result = temporal.b(seconds, ChronoUnit.SECONDS);
        } else {
            result = temporal;
        }
        int nanos = this.b;
        return nanos != 0 ? result.b((long) nanos, ChronoUnit.NANOS) : result;
    }

    public long toMillis() {
        long adjustedSeconds;
        long seconds = this.a;
        int nanos = this.b;
        // For negative seconds, one second moves into the nano part so the nanos become
        // non-positive and divide toward zero together with the seconds. For example, -2 s plus
        // 500,000,000 ns becomes -1 s and -500,000,000 ns, which is -500 ms.
        if (seconds < 0) {
            adjustedSeconds = seconds + 1;
            nanos -= 1000000000;
        } else {
            adjustedSeconds = seconds;
        }
        return a_2.I(a_2.O(adjustedSeconds, 1000), (long) (nanos / 1000000));
    }

    @Override
    public int compareTo(Duration duration) {
        int compare = Long.compare(this.a, duration.a);
        // Seconds decide the order first, and ties are broken by the difference of the nano parts.
        return compare != 0 ? compare : this.b - duration.b;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Duration)) {
            return false;
        }
        Duration duration = (Duration) obj;
        if (this.a == duration.a && this.b == duration.b) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long seconds = this.a;
        // The long seconds value is folded to an int by XORing its high and low halves, then
        // combined with 51 times the nanos.
        return (this.b * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    @Override
    public String toString() {
        if (this == ZERO) {
            return "PT0S";
        }
        long effectiveSeconds = this.a;
        // A negative value with nanos is printed as the next whole second toward zero plus a
        // fraction. For example, a=-2, b=500,000,000 prints its whole part as -1.
        if (effectiveSeconds < 0 && this.b > 0) {
            effectiveSeconds++;
        }
        long hours = effectiveSeconds / 3600;
        int minutes = (int) ((effectiveSeconds % 3600) / 60);
        int secs = (int) (effectiveSeconds % 60);
        StringBuilder sb = new StringBuilder(24);
        sb.append("PT");
        if (hours != 0) {
            sb.append(hours);
            sb.append('H');
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append('M');
        }
        // Whole hours or minutes with no seconds stop here, so 3600 s prints "PT1H" without "0S".
        if (secs == 0 && this.b == 0 && sb.length() > 2) {
            return sb.toString();
        }
        if (this.a >= 0 || this.b <= 0) {
            sb.append(secs);
        } else if (secs == 0) {
            // A value between -1 s and 0 has a whole part of 0, so the sign must be written
            // explicitly, giving "-0".
            sb.append("-0");
        } else {
            sb.append(secs);
        }
        if (this.b > 0) {
            int dotIndex = sb.length();
            // The leading digit of the appended value is replaced by the decimal point below.
            if (this.a < 0) {
                // The appended number always has ten digits, and its first digit is then
                // overwritten by the decimal point. For a=1, b=250,000,000 the text goes from
                // "PT11250000000" to "PT1125" after the trailing zeros are cut, then to "PT1.25S".
                // For a=-2, b=500,000,000 the appended value is 1,500,000,000, giving "PT-1.5S".
                sb.append(2000000000 - ((long) this.b));
            } else {
                sb.append(((long) this.b) + 1000000000);
            }
            while (sb.charAt(sb.length() - 1) == '0') {
                sb.setLength(sb.length() - 1);
            }
            sb.setCharAt(dotIndex, '.');
        }
        sb.append('S');
        return sb.toString();
    }

    private Object writeReplace() {
        // Serialization writes the Ser delegate in place of this object's fields.
        return new Ser((byte) 1, this);
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Reading this class directly from a stream always throws, so only the delegate form can
        // be deserialized.
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }
}
