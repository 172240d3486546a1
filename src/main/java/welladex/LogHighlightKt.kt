/*
 * Finds the parts of log text worth highlighting and renders them for Compose. toHighlightedText
 * collects ranges from the text's existing foreground color spans and from a fixed set of regexes.
 * toHighlightedStyleString turns those ranges into an AnnotatedString using colors the caller
 * passes in. The same error, warning and success regexes also drive detectSeverity.
 * splitLogEntries breaks a log into entries at marker lines while keeping spans, and
 * toForegroundSpans exports the raw color spans in sorted order.
 */
package welladex

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import app.diagnostics.ForegroundSpans
import app.diagnostics.HighlightedText
import app.diagnostics.LogHighlightData
import app.diagnostics.SpanRange

import ir.welvotra.android.core.beltavik.domain.model.LogHighlightType
import ir.welvotra.android.core.beltavik.domain.model.LogSeverity

/**
 * Matches numbers with at least three dot-separated parts, so 1.2.3 matches and 1.2 does not. The
 * number must not touch a word character or a dot on either side.
 */
internal val versionPattern = Regex(
    pattern = """(?<![\w.])\d+(?:\.\d+){2,}(?![\w.])"""
)

internal val urlPattern = Regex(
    pattern = """(?i)\b(?:https?|file)://[^\s)]+"""
)

internal val opcodePattern = Regex(
    pattern = """(?i)\bopcode(?:\s+|\s*:\s*)(\d+)\b"""
)

internal val typeIdPattern = Regex(
    pattern = """(?i)\btype[-\s]?id(?:\s*:\s*|\s+)(\d+(?:-\d+)?)\b"""
)

/**
 * Accepts quoted or bare keys and values: "tid": "12-3" yields group 1 as 12-3.
 */
internal val tidPattern = Regex(
    pattern = """(?i)(?<![\w-])["']?tid["']?\s*:\s*["']?(\d+(?:-\d+)?)["']?"""
)

/**
 * Group 1 is the bare number, so latency=250ms highlights only 250.
 */
internal val durationPattern = Regex(
    pattern = """(?i)\b(?:duration|latency|wait)\b["']?\s*(?:is\s*:?\s*|[:=]\s*|\s+)(\d+(?:\.\d+)?)(?:\s*(?:milliseconds|millis|ms|seconds|secs|sec|s))?\b"""
)

internal val portPattern = Regex(
    pattern = """(?i)\b(?:local|remote)\s+port\s*[=:]\s*(\d+)\b"""
)

internal val httpStatusPattern = Regex(
    pattern = """(?i)\b(?:http|business)\s+status(?:\s+code)?\s*[=:]\s*(\d+)\b"""
)

internal val errorPattern = Regex(
    pattern = """(?i)\b(?:error|exception|failed|failure|fatal|crash|timeout|denied)\b"""
)

internal val warningPattern = Regex(
    pattern = """(?i)(?:\b(?:warn|warning|retry|retries|skipped|missing)\b|not found)"""
)

/**
 * The lookahead keeps success: false from counting as success, but it only checks right after the
 * matched word. In successful: false, the prefix success still matches.
 */
internal val successPattern = Regex(
    pattern = """(?i)\b(?:success|successful|succeeded)(?!\s*(?:->|:|=)\s*false\b)|\b(?:completed|connected|received)\b"""
)

internal val falseSuccessPattern = Regex(
    pattern = """(?i)\b(?:success|successful|succeeded)\b\s*(?:->|:|=)\s*false\b"""
)

/**
 * Adds one range per match for the chosen group, turning the group's inclusive last index into an
 * exclusive end. Matches whose group did not take part are skipped.
 */
internal fun MutableList<LogHighlightData>.addMatchHighlights(
    text: String,
    pattern: Regex,
    kind: LogHighlightType,
    groupIndex: Int = 0,
) {
    for (match in pattern.findAll(text)) {
        val group = match.groups[groupIndex] ?: continue
        val range = group.range
        add(
            LogHighlightData(
                start = range.first,
                end = range.last + 1,
                kind = kind,
            )
        )
    }
}

/**
 * Spanned input keeps its spans by being copied into a SpannableString; any other input becomes a
 * plain String.
 */
private fun CharSequence.subSequenceKeepingSpans(start: Int, end: Int): CharSequence {
    val sub = subSequence(start, end)
    return if (this is Spanned) SpannableString(sub) else sub.toString()
}

internal fun CharSequence.toHighlightedText(): HighlightedText {
    val raw = toString()
    val ranges = mutableListOf<LogHighlightData>()

    // Existing foreground colors are recorded first as ORIGINAL, so the regex ranges added after
    // them are styled on top. Spans that are empty or fall outside the text are dropped.
    if (this is Spanned) {
        getSpans(0, length, ForegroundColorSpan::class.java).forEach { span ->
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            if (start in 0..end && end <= raw.length && start < end) {
                ranges.add(
                    LogHighlightData(
                        start = start,
                        end = end,
                        kind = LogHighlightType.ORIGINAL,
                        originalColor = span.foregroundColor,
                    )
                )
            }
        }
    }

    // Order matters because ranges are styled in list order. falseSuccessPattern comes last, so
    // its ERROR range follows any SUCCESS range on the same words, as in successful: false.
    ranges.addMatchHighlights(raw, versionPattern, LogHighlightType.SYNC_ID)
    ranges.addMatchHighlights(raw, urlPattern, LogHighlightType.URL)
    ranges.addMatchHighlights(raw, opcodePattern, LogHighlightType.NUMBER, groupIndex = 1)
    ranges.addMatchHighlights(raw, typeIdPattern, LogHighlightType.NUMBER, groupIndex = 1)
    ranges.addMatchHighlights(raw, tidPattern, LogHighlightType.NUMBER, groupIndex = 1)
    ranges.addMatchHighlights(raw, durationPattern, LogHighlightType.NUMBER, groupIndex = 1)
    ranges.addMatchHighlights(raw, portPattern, LogHighlightType.NUMBER, groupIndex = 1)
    ranges.addMatchHighlights(raw, httpStatusPattern, LogHighlightType.NUMBER, groupIndex = 1)
    ranges.addMatchHighlights(raw, errorPattern, LogHighlightType.ERROR)
    ranges.addMatchHighlights(raw, warningPattern, LogHighlightType.WARNING)
    ranges.addMatchHighlights(raw, successPattern, LogHighlightType.SUCCESS)
    ranges.addMatchHighlights(raw, falseSuccessPattern, LogHighlightType.ERROR)

    return HighlightedText(raw, ranges)
}

internal fun HighlightedText.toHighlightedStyleString(
    defaultColor: Color,
    accentColor: Color,
    errorColor: Color,
    warningColor: Color,
    successColor: Color,
): AnnotatedString = buildAnnotatedString {
    // The default color covers the whole text first; each highlight is then layered on top in list
    // order.
    append(text)
    addStyle(
        SpanStyle(color = defaultColor),
        start = 0,
        end = text.length,
    )
    highlights.forEach { highlight ->
        val style = when (highlight.kind) {
            LogHighlightType.ORIGINAL -> SpanStyle(
                color = highlight.originalColor?.let(::Color) ?: defaultColor,
            )

            LogHighlightType.SYNC_ID -> SpanStyle(
                color = accentColor,
                fontWeight = FontWeight.SemiBold,
            )

            LogHighlightType.URL -> SpanStyle(
                color = accentColor,
                textDecoration = TextDecoration.Underline,
            )

            LogHighlightType.NUMBER -> SpanStyle(
                color = accentColor,
                fontWeight = FontWeight.Bold,
            )

            LogHighlightType.ERROR -> SpanStyle(
                color = errorColor,
                fontWeight = FontWeight.SemiBold,
            )

            LogHighlightType.WARNING -> SpanStyle(
                color = warningColor,
                fontWeight = FontWeight.SemiBold,
            )

            LogHighlightType.SUCCESS -> SpanStyle(
                color = successColor,
                fontWeight = FontWeight.SemiBold,
            )
        }
        addStyle(
            style = style,
            start = highlight.start,
            end = highlight.end,
        )
    }
}

/**
 * Checked in priority order: ERROR, then WARNING, then SUCCESS. So retry succeeded is WARNING and
 * success: false is ERROR.
 */
internal fun String.detectSeverity(): LogSeverity = when {
    errorPattern.containsMatchIn(this) ||
        falseSuccessPattern.containsMatchIn(this) -> LogSeverity.ERROR

    warningPattern.containsMatchIn(this) -> LogSeverity.WARNING
    successPattern.containsMatchIn(this) -> LogSeverity.SUCCESS
    else -> LogSeverity.NORMAL
}

internal fun CharSequence.splitLogEntries(): List<CharSequence> {
    val raw = toString()
    // Blank input gives no entries.
    if (raw.isBlank()) return emptyList()

    val starts = mutableListOf<Int>()
    var offset = 0
    // Visits only the starts of lines. A marker (U+25A0 followed by a space) counts only at offset
    // 0 or right after a newline, and a missing newline ends the scan.
    while (offset < raw.length) {
        if (raw.startsWith("\u25a0 ", startIndex = offset)) {
            starts.add(offset)
        }
        offset = raw.indexOf('\n', offset)
            .let { index -> if (index == -1) raw.length else index + 1 }
    }

    // With no marker at all, each non-blank line becomes an entry, returned as a String, so its
    // spans are lost.
    if (starts.isEmpty()) {
        return raw.lineSequence()
            .filter { it.isNotBlank() }
            .toList()
    }

    // Each entry runs up to the next marker, with trailing newlines and carriage returns trimmed;
    // text before the first marker belongs to no entry. For lines "■ a" and "■ b", the starts are
    // 0 and 4, and the first entry is cut back from 4 to 3.
    return starts.mapIndexedNotNull { index, start ->
        val nextStart = starts.getOrNull(index + 1) ?: raw.length
        var end = nextStart
        while (end > start && (raw[end - 1] == '\n' || raw[end - 1] == '\r')) {
            end--
        }
        // An entry made only of line breaks is dropped.
        if (end > start) {
            subSequenceKeepingSpans(start, end)
        } else {
            null
        }
    }
}

/**
 * Unlike toHighlightedText, these spans are not range-checked. They are sorted by start, then by
 * end.
 */
internal fun CharSequence.toForegroundSpans(): ForegroundSpans {
    val ranges = if (this is Spanned) {
        getSpans(0, length, ForegroundColorSpan::class.java)
            .map { span ->
                SpanRange(
                    start = getSpanStart(span),
                    end = getSpanEnd(span),
                    color = span.foregroundColor,
                )
            }
            .sortedWith(compareBy(SpanRange::start, SpanRange::end))
    } else {
        emptyList()
    }
    return ForegroundSpans(
        text = toString(),
        ranges = ranges,
    )
}
