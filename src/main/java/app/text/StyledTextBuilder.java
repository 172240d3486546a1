/*
 * Spannable text builder that attaches every span using one configurable flag value, which
 * defaults to exclusive-exclusive. Appends return this builder for chaining, and appended spans
 * cover only the new text.
 */
package app.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class StyledTextBuilder extends SpannableStringBuilder {

    /**
     * Read at each setSpanRange call, so changing it affects only spans set afterwards.
     */
    public int spanFlags;

    public StyledTextBuilder() {
        super("");
        this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    public StyledTextBuilder(CharSequence text) {
        super(text);
        this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    }

    public StyledTextBuilder(CharSequence text, Object... spans) {
        super(text);
        this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        for (Object span : spans) {
            // Each given span covers the whole initial text, from 0 to length().
            setSpanRange(span, 0, length());
        }
    }

    public StyledTextBuilder appendSpan(CharSequence appending, Object style) {

        this.append(appending);
        // The range is computed after appending: with "ab" present, appending "cd" spans 2 to 4.
        this.setSpanRange(style, this.length() - appending.length(), this.length());
        return this;

    }

    public StyledTextBuilder appendSpans(CharSequence appending, Object... styles) {

        this.append(appending);

        for (Object style : styles)
            this.setSpanRange(style, this.length() - appending.length(), this.length());

        return this;

    }



    public final void setSpanRange(Object span, int start, int end) {

        this.setSpan(span, start, end, spanFlags);

    }

    @Override
    public StyledTextBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

}
