/*
 * Draws the full-screen error page: a dark column holding a toolbar with a blank title, then a
 * centered alert icon, a title, a message and a retry button. The screen keeps no state of its
 * own. It reads the message from the given state and reports back and title taps through onEvent.
 * Retry goes straight to the separate onRetryClick callback and does not pass through onEvent.
 */
package ir.welvotra.android.registration.fragmengts.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.registration3.RegistrationSharedComposables

import app.resources6.DrawableIds

import app.resources6.StringResources

import ui.theme.LocalFontFamily


@Composable
fun FullScreenErrorScreen(
    state: ErrorState,
    onEvent: (ErrorInput) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer column fills the screen and paints the background, so the toolbar spans the full
    // width above the padded, centered content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF424242)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RegistrationSharedComposables.RegistrationToolbar(
            title = "",
            onBackClick = { onEvent(ErrorInput.BackClicked.INSTANCE)},
            modifier = Modifier.fillMaxWidth(),
            onTitleClick = { onEvent(ErrorInput.ToolbarLongClicked.INSTANCE)}
        )

        // The 24 dp horizontal padding narrows the content, so the full-width retry button below
        // is inset by the same amount on each side.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(30.dp))

            Image(
                painter = painterResource(id = DrawableIds.ui_ic_alert_triangle),
                contentDescription = null,
                modifier = Modifier.size(120.dp)
            )

            Spacer(modifier = Modifier.height(24.dp))

            Text(
                text = stringResource(id = StringResources.ap_register_server_error_title),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = LocalFontFamily.current,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(40.dp))

            Text(
                text = state.message ?: stringResource(id = StringResources.ap_register_server_error_desc),
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = LocalFontFamily.current,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(36.dp))

            Button(
                onClick = onRetryClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(42.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFE64225)
                ),
                content = {
                    Text(text = stringResource(id = StringResources.ap_general_retry))
                }
            )
        }
    }
}
