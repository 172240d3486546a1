/*
 * Bolds and tints every case-insensitive occurrence of a search query in a text, keeping any spans
 * the text already had.
 */
package app.elneno

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import ui.theme.appColors

// This util manually adds highlight spans to matched text and returns an updated AnnotatedString.
@Composable
fun highlightText(
    originalText: CharSequence,
    filteredText: String,
    color: Color = MaterialTheme.appColors.bodyColorAccent,
    background: Color = MaterialTheme.appColors.tone01
): AnnotatedString {
    // Reusing an existing AnnotatedString keeps its spans; any other CharSequence becomes plain
    // text.
    val anno = originalText as? AnnotatedString ?: AnnotatedString(originalText.toString())

    val query = filteredText.trim()
    // A blank query returns early because an empty match would never advance searchStart.
    if (query.isBlank()) return anno

    val style = SpanStyle(fontWeight = FontWeight.Bold, background = background).let {
        // Color.Unspecified leaves the text color alone, applying only weight and background.
        if (color != Color.Unspecified) it.copy(color = color) else it
    }

    var searchStart = 0
    return buildAnnotatedString {
        append(anno)
        while (searchStart < anno.text.length) {
            val matchIndex = anno.text.indexOf(query, searchStart, ignoreCase = true)
            if (matchIndex == -1) {
                break
            }
            addStyle(
                style = style,
                start = matchIndex,
                end = matchIndex + query.length
            )
            // Resuming after each hit keeps matches non-overlapping: "aa" in "aaaa" styles 0..2
            // and 2..4, never 1..3.
            searchStart = matchIndex + query.length
        }
    }
}
