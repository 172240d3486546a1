package services

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/**
 * One service tile of a grid: its logo (the placeholder while loading, on failure or without a
 * url) over its name. Three columns get the larger icon, like the home page's tiles.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ServiceItem(
    text: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    @DrawableRes placeholderIcon: Int,
    columnCount: Int,
    logoUrl: String?,
    maxLines: Int = 1,
    modifier: Modifier = Modifier,
) {
    val placeholder = painterResource(placeholderIcon)
    Column(
        modifier = modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            placeholder = placeholder,
            error = placeholder,
            fallback = placeholder,
            modifier = Modifier.size(if (columnCount == 3) 54.dp else 40.dp)
        )
        Text(
            text = text,
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
