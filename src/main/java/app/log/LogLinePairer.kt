/*
 * Turns collected log text into display items, keeping ids stable for lines that survive a
 * re-parse. parseLogs runs matchEntries, which pairs each new entry with a cached one of the same
 * span key. Entries with no match go through createEntry for a fresh id, and the result becomes
 * the cache for the next call. reset clears the cache but not the id counter.
 */
package app.log

import app.diagnostics.CachedLogEntry
import app.diagnostics.ForegroundSpans
import app.diagnostics.LogItem
import welladex.detectSeverity
import welladex.splitLogEntries
import welladex.toForegroundSpans
import welladex.toHighlightedText

internal class LogLinePairer {
    private var parsedEntries: List<CachedLogEntry> = emptyList()
    private var lastLogLines: List<LogItem> = emptyList()
    private var nextLineId = 0L

    fun reset() {
        parsedEntries = emptyList()
        lastLogLines = emptyList()
    }

    fun parseLogs(collectedLogs: CharSequence): List<LogItem> {
        parsedEntries = matchEntries(collectedLogs)
        val nextLogLines = parsedEntries.map { it.item }
        // An equal list keeps the old instance, so reference checks see no change.
        if (nextLogLines != lastLogLines) {
            lastLogLines = nextLogLines
        }
        return lastLogLines
    }

    // Reuses earlier entries with the same key, in order, so unchanged lines keep their ids.
    fun matchEntries(collectedLogs: CharSequence): List<CachedLogEntry> {
        val previousByKey = parsedEntries
            .groupBy { it.key }
            .mapValues { (_, value) -> ArrayDeque(value) }
        return collectedLogs.splitLogEntries().map { entry ->
            val key = entry.toForegroundSpans()
            // For example, if ids 3 and 4 are cached under one key and three such entries arrive,
            // they get 3, 4 and a new id.
            previousByKey[key]?.removeFirstOrNull() ?: createEntry(entry, key)
        }
    }

    fun createEntry(entry: CharSequence, key: ForegroundSpans): CachedLogEntry {
        return CachedLogEntry(
            key = key,
            item = LogItem(
                id = nextLineId++,
                highlightedText = entry.toHighlightedText(),
                severity = entry.toString().detectSeverity()
            )
        )
    }
}
