/*
 * Renders the re-verification screen in Compose and converts Android Spannable text into a Compose
 * AnnotatedString. ReVerificationScreen draws everything from one ReVerificationState and sends
 * every user action to onEvent as a ReVerificationEvent. Apart from the scroll position, it keeps
 * no state of its own. From top to bottom it shows a toolbar, a scrolling middle section, an
 * optional USSD row, BottomIcons and the activate button. While isLoading is true, a LoadingView
 * is drawn over all of it. toAnnotatedString is used for the masked message so that its bold,
 * italic and relative-size spans carry over.
 */
package ir.welvotra.android.registration.reverification.fragments

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ApButtonFilled as FilledButton
import app.ui.compose.LoadingView
import app.registration3.RegistrationSharedComposables
import com.dorlerio.aspardproject.app.R.dimen as DimenRes
import app.resources6.DrawableIds
import app.resources6.StringResources
import reverification.ReVerificationComposables
import reverification.ReVerificationState
import theme.getColors
import theme.getLocalFontFamily
import theme.getSpacing
import theme.getTextStyle
import theme.isRtlDirection
import theme.bodyStyle
import theme.buttonPadding
import theme.cardBackground
import theme.codeStyle
import theme.screenBackground

/**
 * Copies the plain text first and then reapplies StyleSpan and RelativeSizeSpan ranges at the same
 * character offsets. Any other span type is dropped. Inside apply, this.length is the builder's
 * length, and it equals the text length only because the text is appended before the spans are
 * read. The builder is then turned into an immutable AnnotatedString by the trailing call.
 */
internal fun Spannable.toAnnotatedString(): AnnotatedString = AnnotatedString.Builder().apply {
    append(this@toAnnotatedString.toString()) // Append the text

    // Apply bold and italic styles
    getSpans(0, this.length, StyleSpan::class.java).forEach { span ->
        val start = this@toAnnotatedString.getSpanStart(span)
        val end = this@toAnnotatedString.getSpanEnd(span)
        // Add the style to the AnnotatedString.Builder
        addStyle(
            style = SpanStyle(
                fontWeight = if (span.style == Typeface.BOLD || span.style == Typeface.BOLD_ITALIC) FontWeight.Bold else FontWeight.Normal,
                fontStyle = if (span.style == Typeface.ITALIC || span.style == Typeface.BOLD_ITALIC) FontStyle.Italic else FontStyle.Normal
            ),
            start = start,
            end = end
        )
    }
    // RelativeSizeSpan factors become absolute sp sizes here, because Compose has no relative span
    // size.
    getSpans(0, this.length, RelativeSizeSpan::class.java).forEach { span ->
        val start = this@toAnnotatedString.getSpanStart(span)
        val end = this@toAnnotatedString.getSpanEnd(span)
        // The base font size is 12sp
        val baseFontSize = 12f
        val fontSize = (span.sizeChange * baseFontSize).sp
        addStyle(
            style = SpanStyle(fontSize = fontSize),
            start = start,
            end = end
        )
    }
}.toAnnotatedString()

/**
 * The logo image triggers onAboutUsClick, and the caption below it triggers onAboutUsLinkClick.
 */
@Composable
internal fun BottomIcons(
    onAboutUsClick: () -> Unit,
    onAboutUsLinkClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            // padding comes before clickable, so the tap area covers the image but not the 12dp
            // gap below it.
            Image(
                painter = painterResource(DrawableIds.ui_ic_app_logo_circle_border_inner),
                contentDescription = stringResource(id = StringResources.ap_register_reverification_about_us),
                modifier = Modifier
                    .padding(bottom = 12.dp)
                    .clickable(onClick = onAboutUsClick)
            )

        }


        // Reuses the same string as the logo's content description. It takes its font family from
        // the theme's local font family.
        Text(
            text = stringResource(id = StringResources.ap_register_reverification_about_us),
            modifier = Modifier.clickable(onClick = onAboutUsLinkClick),
            color = Color(0xFFCACACC),
            fontSize = 12.sp,
            fontFamily = getLocalFontFamily().current
        )

    }


}

/**
 * Stateless screen: it reads state and maps each control to exactly one event sent through
 * onEvent. The Box stacks the content column with the optional loading overlay.
 */
@Composable
internal fun ReVerificationScreen(
    state: ReVerificationState,
    onEvent: (ReVerificationEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.getColors().screenBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // When supportChatUrl or infoUrl is null, takeIf passes null instead of a handler for
            // that action. Tapping the title emits ToolbarLongClicked.
            RegistrationSharedComposables.RegistrationToolbar(
                title = stringResource(id = StringResources.ap_register_reverification_title),
                onBackClick = { onEvent(ReVerificationEvent.BackPressed.INSTANCE) },
                onSecondActionClick = { onEvent(ReVerificationEvent.SupportClicked.INSTANCE) }.takeIf { state.supportChatUrl != null },
                onFirstActionClick = { onEvent(ReVerificationEvent.GuideClicked.INSTANCE) }.takeIf { state.infoUrl != null },
                onTitleClick = {
                    onEvent(ReVerificationEvent.ToolbarLongClicked.INSTANCE)
                }
            )


            // weight(1f) gives this column the height left over after the toolbar, the USSD row,
            // the icons and the button. Those stay fixed while only this middle part scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(
                        bottom = 20.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // A null or blank description skips this Text completely rather than leaving an
                // empty padded line.
                state.reverificationDesc?.takeIf { it.isNotBlank() }?.run {

                    Text(
                        text = this,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 20.dp,
                                vertical = 10.dp,
                            ),
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )


                }

                // size is applied before padding, so the top margin from resources sits inside the
                // 96x86dp box and shrinks the drawn logo.
                Image(
                    painter = painterResource(id = DrawableIds.reg_ic_app_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(96.dp, 86.dp)
                        .padding(
                            top = dimensionResource(id = DimenRes.reg_reverification_app_log_top_margin)
                        ),
                )

                Spacer(modifier = Modifier.height(20.dp))

                val title = stringResource(id = StringResources.ap_register_reverification_desc)

                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 37.dp
                        ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.getTextStyle().bodyStyle.copy(
                        color = Color.White,
                        fontWeight = FontWeight.Normal,
                        fontSize = dimensionResource(id = DimenRes.reg_reverification_title_text_size).value.sp
                    ),
                )

                Spacer(
                    modifier = Modifier.height(
                        dimensionResource(id = DimenRes.reg_description_margin_top).value.dp
                    )
                )

                // A null maskedMessage leaves out the message Text and its bottom padding.
                state.maskedMessage
                    ?.run {
                        val description = toAnnotatedString()

                        Text(
                            text = description,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = 32.dp,
                                )
                                .padding(
                                    bottom = 10.dp
                                ),
                            textAlign = TextAlign.Center,
                            lineHeight = (dimensionResource(id = DimenRes.reg_reverification_description_text_size).value + 8).sp,
                            style = MaterialTheme.getTextStyle().bodyStyle.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Normal,
                                fontSize = dimensionResource(id = DimenRes.reg_reverification_description_text_size).value.sp
                            )
                        )
                    }


                // The button's label content comes from ReVerificationComposables. This screen
                // only wires the click to ChangeNumberClicked.
                TextButton(
                    onClick = { onEvent(ReVerificationEvent.ChangeNumberClicked.INSTANCE) },
                    content = ReVerificationComposables.textButtonContent
                )

            }


            // The USSD row sits outside the scrolling column, so when it is shown it stays visible
            // above the bottom icons.
            if (state.showUssd) {

                // A null ussdCommand shows an empty row, but tapping dial still sends
                // DialUssdClicked.
                val dialNumber = state.ussdCommand ?: ""

                UssdDialRow(
                    text = dialNumber,
                    onClick = { onEvent(ReVerificationEvent.DialUssdClicked.INSTANCE) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(
                            bottom = dimensionResource(id = DimenRes.reg_reverification_dial_lyt_margin_bottom).value.dp
                        )
                )

            }

            // The logo sends AboutClicked, while the caption text under it sends
            // TransactionsClicked.
            BottomIcons(
                onAboutUsClick = { onEvent(ReVerificationEvent.AboutClicked.INSTANCE) },
                onAboutUsLinkClick = {
                    onEvent(ReVerificationEvent.TransactionsClicked.INSTANCE)
                },
                modifier = Modifier
                    .padding(
                        bottom = dimensionResource(id = DimenRes.reg_reverification_about_us_margin_bottom)
                    )
            )

            // The activate button is the last child of the column, so it stays at the bottom below
            // the weighted section.
            FilledButton(
                onClick = { onEvent(ReVerificationEvent.ActivateClicked.INSTANCE) },
                text = stringResource(id = StringResources.ap_general_activate),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(MaterialTheme.getSpacing().buttonPadding)
                    .align(Alignment.CenterHorizontally),
            )


        }

        // LoadingView is added after the column in the Box, so it draws on top and covers the
        // whole screen while loading.
        if (state.isLoading) {
            LoadingView(
                modifier = Modifier.fillMaxSize()
            )
        }
    }


}


/**
 * Row showing a USSD code with a dial button.
 */
@Composable
private fun UssdDialRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Read once per composition to pick the text alignment below.
    val isRtl = MaterialTheme.isRtlDirection()

    Row(
        modifier = modifier
            .height(42.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.getColors().cardBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // textDirection is forced to Ltr so the USSD code keeps its character order even in an RTL
        // layout.
        val style = MaterialTheme.getTextStyle().codeStyle.copy(
            color = Color.White,
            fontSize = dimensionResource(id = DimenRes.reg_reverification_ussd_text_size).value.sp,
            textDirection = TextDirection.Ltr
        )

        // Only the alignment changes with layout direction: End for RTL and Start otherwise. The
        // text direction stays LTR.
        val textAlign = if (isRtl) {
            TextAlign.End
        } else {
            TextAlign.Start
        }

        // weight(1f) lets the code fill all width not taken by the button. maxLines = 1 keeps it
        // on a single line inside the 42dp row.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 24.dp
                ),
            textAlign = textAlign,
            maxLines = 1,
            style = style
        )

        // The 32dp button sits vertically centered in the 42dp row. Its label content comes from
        // ReVerificationComposables, and a tap calls onClick.
        Button(
            onClick = onClick,
            modifier = Modifier
                .wrapContentWidth()
                .height(32.dp)
                .padding(end = 4.dp),
            shape = RoundedCornerShape(5.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF009777),
            ),
            content = ReVerificationComposables.buttonContent
        )


    }

}
