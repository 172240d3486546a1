package core.app.shared.util.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a styled text from parts: each part's text is appended with its own spans over just that
 * text. The starting text takes the spans given with it.
 */
public final class SpannableTextBuilder {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    public SpannableTextBuilder(String start, Object... spans) {
        append(new Part(start, spans));
    }

    public SpannableTextBuilder append(Part part) {
        int from = text.length();
        text.append(part.text == null ? "null" : part.text);
        if (text.length() > from) {
            for (Object span : part.spans) {
                text.setSpan(span, from, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public CharSequence build() {
        return text;
    }

    public static final class Part {
        public final String text;
        public final Object[] spans;

        public Part(String text, Object... spans) {
            this.text = text;
            this.spans = spans;
        }
    }
}
