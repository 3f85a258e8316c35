/*
 * Renders a change-password screen inside the app scaffold: a localized heading, an explanatory
 * message and a full-width button. Text comes from the current language setup's locale map, which
 * falls back to an empty map when none is loaded, and each string is looked up by key through
 * TranslationDataManager. Tapping the button hands off to the view model's changePassword, and the
 * back button pops the root navigation stack.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.profileData.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileDataItemChangePasswordIcon
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

import org.koin.androidx.compose.koinViewModel

/**
 * Both parameters have defaults: the controller comes from the composition local for root
 * navigation, and the view model is resolved through Koin, so either can be passed in explicitly
 * instead.
 */
@Composable
fun ChangePasswordView(
    controller: NavController = LocalRootNavController.current,
    model: ChangePasswordViewModel = koinViewModel()
) {
    // The title is given as a translation key rather than finished text, and back navigation pops
    // one entry off the controller's back stack.
    AppScaffold(
        titleKey = "profile-data-navbar-heading",
        onBackButton = { controller.popBackStack() },
        content = {
            val languageData = LocalLanguageSetup.current.locals ?: emptyMap()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        top = BdsTokensGlobal.bdsSpace300.dp
                    )
                    .padding(
                        horizontal = BdsTokensGlobal.bdsSpace400.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The heading uses the bold compact type style with the default text colour,
                // unlike the subtler message below it.
                BdsText(
                    text = TranslationDataManager.localize(
                        languageData,
                        "profile-data-item-change-password-heading"
                    ),
                    style = MaterialTheme.typo.bdsText400CompactBold,
                )
                // The message sits one bdsSpace200 step below the heading and uses the subtle
                // foreground colour so it reads as secondary text.
                BdsText(
                    modifier = Modifier
                        .padding(top = BdsTokensGlobal.bdsSpace200.dp),
                    text = TranslationDataManager.localize(
                        languageData,
                        "profile-data-change-password-message"
                    ),
                    style = MaterialTheme.typo.bdsText200NormalRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                )
                // The spacer has no size of its own; only its vertical padding of bdsSpace400 on
                // each side separates the message from the button.
                Spacer(
                    modifier = Modifier
                        .padding(
                            vertical = BdsTokensGlobal.bdsSpace400.dp
                        )
                )
                // Each click calls changePassword on the view model, and nothing is returned to
                // this screen, so it shows no progress or result state.
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    variant = BdsButtonVariant.fill,
                    text = TranslationDataManager.localize(
                        languageData,
                        "profile-data-change-password-button-label"
                    ),
                    iconData = ProfileDataItemChangePasswordIcon(),
                    onClick = {
                        model.changePassword()
                    }
                )
            }
        }
    )
}
