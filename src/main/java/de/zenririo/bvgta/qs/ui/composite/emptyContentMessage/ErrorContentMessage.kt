/*
 * Draws a centred error block that stacks an illustration, a headline, a message and a reload
 * button from top to bottom, each only when its argument is non-null. The default texts come from
 * translation keys, and the default icons come from the common error assets. Every gap comes from
 * BdsTokensGlobal spacing tokens, so the layout follows the design system.
 */
package de.zenririo.bvgta.qs.ui.composite.emptyContentMessage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.CommonErrorIllustration
import de.zenririo.bvgta.qs.persistence.preferences.CommonErrorReloadButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.ta.ui.atomic.assetImage.AssetImage
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * Every part is optional, and passing null for a part leaves it out. The default texts are looked
 * up with LocalLanguageSetup.current when the composable runs, so they follow the current
 * language.
 */
@Composable
fun ErrorContentMessage(
    modifier: Modifier = Modifier,
    iconData: BdsIconData? = CommonErrorIllustration(),
    headline: String? = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "common-error-heading"),
    message: String? = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "common-error-message"),
    buttonLabel: String? = TranslationDataManager.localize(LocalLanguageSetup.current.locals, "common-error-button-label"),
    buttonIcon: BdsIconData? = CommonErrorReloadButtonIcon(),
    onClick: (() -> Unit)? = null,
) {
    // The caller's modifier sizes only this Column. Each child starts from a fresh Modifier, so
    // outer padding or size settings are not applied twice inside.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 160 dp illustration is decorative, as in EmptyContentMessage, so screen readers
        // skip it.
        iconData?.let { data ->
            AssetImage(
                modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsSpace400.dp),
                iconData = data,
                size = 160.dp,
                ignoredByScreenReader = true
            )
        }
        // The headline's bottom gap (bdsSpace200) is smaller than the message's (bdsSpace600), so
        // the headline sits close to the message and the button stands apart below them.
        headline?.let {
            BdsText(
                modifier = Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                    .padding(bottom = BdsTokensGlobal.bdsSpace200.dp),
                text = it,
                style = MaterialTheme.typo.bdsText400CompactBold,
                textAlign = TextAlign.Center
            )
        }
        // Unlike the headline, no style is passed here, only the subtle foreground colour. Both
        // texts share the same bdsSpace400 side inset.
        message?.let {
            BdsText(
                modifier = Modifier
                    .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                    .padding(bottom = BdsTokensGlobal.bdsSpace600.dp),
                text = it,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                textAlign = TextAlign.Center
            )
        }
        // Only the label decides whether the button is drawn, so passing a buttonIcon with a null
        // label shows nothing. A null onClick becomes an empty lambda, so the button still appears
        // but does nothing. It has no side padding, so it spans the full width the caller gives
        // the Column.
        if (buttonLabel != null) {
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                text = buttonLabel,
                iconData = buttonIcon,
                onClick = onClick ?: {}
            )
        }
    }
}
