/*
 * Builds the profile help screen inside an app scaffold whose back button pops the root navigation
 * stack. The screen offers two ways to get support: a chatbot button and an email button. All
 * visible texts are looked up by key in the current language setup's localization map through
 * TranslationDataManager. Both buttons hand work to HelpViewModel together with the Android
 * context captured during composition. The layout is one centered column with an illustration, a
 * chatbot section, a separator and an email section, spaced by design-token gaps.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.help

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.ProfileHelpEmailIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileHelpIllustration
import de.zenririo.bvgta.qs.persistence.preferences.ProfileHelpShareIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.assetImage.AssetImage
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsSeparator.BdsSeparator
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo
import org.koin.androidx.compose.koinViewModel

/**
 * Both parameters default to lookups: the root nav controller from its composition local and the
 * view model from Koin. Passing either one replaces that lookup.
 */
@Composable
@Suppress("ModifierNotUsedAtRoot")
internal fun HelpView(
    controller: NavController = LocalRootNavController.current,
    model: HelpViewModel = koinViewModel(),
) {
    AppScaffold(
        titleKey = "profile-help-navbar-heading",
        onBackButton = { controller.popBackStack() },
    ) {
        // The context is read here because composition locals can only be read during composition,
        // and the onClick lambdas below run later, outside it.
        val context = LocalContext.current
        val languageSetup = LocalLanguageSetup.current

        // When the language setup has no locals, an empty map is passed to every localize call.
        // When it has no language, German is used, so openChatBot always receives a non-null
        // Language.
        val locals = languageSetup.locals ?: emptyMap<String, String>()
        val language = languageSetup.language ?: Language.GERMAN

        // The column is top-aligned and centered horizontally. It fills the full width and height,
        // with token-sized horizontal padding on both sides.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top gap is a fixed 44dp, while every later gap uses a design-token size.
            Spacer(modifier = Modifier.height(44.dp))

            // Decorative illustration, hidden from accessibility services
            AssetImage(
                modifier =
                    Modifier
                        .padding(bottom = BdsTokensGlobal.bdsSpace400.dp)
                        .semantics {
                            invisibleToUser()
                        },
                iconData = ProfileHelpIllustration(),
                size = 160.dp,
                ignoredByScreenReader = true,
            )

            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))

            // This message keeps BdsText's default style. The email message further down sets
            // bdsText300CompactRegular explicitly.
            BdsText(
                text = TranslationDataManager.localize(locals, "profile-help-chatbot-message"),
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace600.dp))

            // The click passes the resolved language, so the chatbot is opened for the user's
            // language, or for German when none is set.
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                text = TranslationDataManager.localize(locals, "profile-help-chatbot-button-label"),
                iconData = ProfileHelpShareIcon(),
                onClick = {
                    model.openChatBot(context, language)
                },
            )

            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace600.dp))

            // The separator divides the chatbot section from the email section, with equal
            // bdsSpace600 gaps above and below it.
            BdsSeparator()

            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace600.dp))

            BdsText(
                text = TranslationDataManager.localize(locals, "profile-help-email-message"),
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                style = MaterialTheme.typo.bdsText300CompactRegular,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))

            // This is the plain variant and has no fillMaxWidth, so it is sized by its content
            // rather than stretching like the chatbot button. It passes only the context and no
            // language.
            BdsButton(
                variant = BdsButtonVariant.plain,
                text = TranslationDataManager.localize(locals, "profile-help-email-button-label"),
                iconData = ProfileHelpEmailIcon(),
                onClick = {
                    model.sendSupportEmail(context)
                },
            )
        }
    }
}
