/*
 * Exposes two composable lambdas for the language registration step: one draws two stacked,
 * horizontally centred title lines, and the other shows SelectLanguageScreen with a fixed state.
 */
package app.registration5

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ir.welvotra.android.registration.fragmengts.language.SelectLanguageScreen
import ir.welvotra.android.registration.fragmengts.language.languages
import app.resources6.StringResources
import ui.theme.textStyle

internal object SelectLanguageComposables {
    /**
     * Wraps the private title composable so that code outside the object can place it.
     */
    val languageTitleLambda: @Composable () -> Unit = {
        SelectLanguageTitles()
    }

    val screenLambda: @Composable () -> Unit = {
        LanguageSelector()
    }

    @Composable
    private fun SelectLanguageTitles() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first title uses the large bold style and the second uses the small normal one.
            Text(
                text = stringResource(id = StringResources.ap_register_select_language_title_fa),
                style = MaterialTheme.textStyle.titleLargeBold

            )

            Text(
                text = stringResource(id = StringResources.ap_register_select_language_title_en),
                style = MaterialTheme.textStyle.titleSmallNormal

            )
        }
    }

    @Composable
    private fun LanguageSelector() {
        // Built anew on every composition without remember, with navigateToMobile false and a
        // fixed description text.
        val state = SelectLanguageState(
            languages = languages,
            optionalDescription = "توضیحات",
            navigateToMobile = false
        )

        // The onEvent lambda has an empty body, so events from the screen cause no action here.
        SelectLanguageScreen(
            state = state,
            onEvent = {
            }
        )
    }
}
