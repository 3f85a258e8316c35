/*
 * Draws one tappable payment-method row inside a card: an icon picked from the model's payment
 * method string, a localized label, and a trailing chevron. The card and the chevron both call the
 * same onClick, so a tap anywhere on the row has the same effect. The label text is looked up in
 * the current language setup's locals.
 */
package de.zenririo.bvgta.qs.ui.composite.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsChevronIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.routes.profile.payment.ConfigPaymentItemModel
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIconVariableSize
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

/**
 * The caller's modifier is extended rather than replaced, so outer layout settings stay in effect
 * and this row adds its own height, width, clip and click handling.
 */
@Composable
fun ConfigPaymentItem(
    modifier: Modifier = Modifier,
    model: ConfigPaymentItemModel,
    onClick: () -> Unit,
) {
    // Null locals become an empty value, so localize always gets a non-null argument; the label it
    // returns in that case depends on TranslationDataManager.
    val localization = LocalLanguageSetup.current.locals.orEmpty()
    // Clip comes before clickable so the touch feedback stays inside the rounded corners. The row
    // has a fixed token height and takes the full available width.
    CardElement(
        modifier = modifier
            .height(BdsTokensGlobal.bdsSpace1100.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp))
            .clickable(onClick = onClick),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Decorative icons are hidden from accessibility services
            BdsColorIconVariableSize(
                modifier = Modifier
                    .semantics { invisibleToUser() },
                size = BdsTokensGlobal.bdsSpace900.dp,
                iconData = UIHelper.resolveAssetForPaymentMethodString(model.item.paymentMethod),
            )
            // weight(1f) gives the label all the width left over after the icon and chevron. This
            // pins the chevron to the end, so SpaceBetween has no spare room to share out.
            BdsText(
                text = TranslationDataManager.localize(localization, model.labelId),
                style = MaterialTheme.typo.bdsText300NormalBold,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = BdsTokensGlobal.bdsSpace500.dp)
            )
            // Like the icon, the chevron is hidden from accessibility services, which leaves the
            // card's clickable as the only action a screen reader exposes.
            BdsIconButton(
                variant = BdsButtonVariant.plain,
                iconData = ProfilePaymentMethodsChevronIcon(),
                modifier = Modifier
                    .semantics { invisibleToUser() },
                onClick = onClick
            )
        }

    }
}
