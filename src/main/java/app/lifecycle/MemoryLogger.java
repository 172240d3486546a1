/*
 * In-memory log sink that keeps recent messages as styled text, oldest first, for getContent. log
 * skips empty messages, formats the rest and passes them to addEntry, which trims and colours.
 */
package app.lifecycle;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class MemoryLogger implements LogSink, LogBuffer {
    /**
     * FIFO of SpannableStringBuilder entries; poll removes the oldest.
     */
    public final Queue entries = new LinkedList();

    @Override
    public void clear() {
        this.entries.clear();
    }

    @Override
    public CharSequence getContent() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An exception while iterating returns only what was appended so far.
        try {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                builder.append((CharSequence) it.next());
            }
        } catch (Exception e) {
        }
        return builder;
    }

    @Override
    public void log(int logLevel, String tag, String message, Object... args) {
        if (message == null || message.isEmpty()) {
            return;
        }
        // Example: log(4, "Net", "took %d ms", 12) stores "took 12 ms".
        if (args.length > 0) {
            message = String.format(Locale.US, message, args);
        }
        addEntry(logLevel, tag, message);
    }

    // Keeps at most 200 entries; the tag is coloured by level.
    public final void addEntry(int logLevel, String tag, String message) {
        // Example: with 200 entries, adding another polls the first, so size stays 200.
        if (this.entries.size() >= 200) {
            this.entries.poll();
        }
        // Default colour for levels outside 3 to 6, such as verbose level 2.
        int color = -16777216;
        if (logLevel == 3) {
            color = -16711681;
        } else if (logLevel == 4) {
            color = -16711936;
        } else if (logLevel == 5) {
            color = -256;
        } else if (logLevel == 6) {
            color = -65536;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("■ ").append(tag).append(" ");
        // The span is set before the message is appended and is exclusive at both ends, so only
        // the "■ tag " prefix is coloured.
        ssb.setSpan(new ForegroundColorSpan(color), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(message).append("\n");
        this.entries.add(ssb);
    }
}
