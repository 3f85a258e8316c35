/*
 * Renders one payment method as a tappable card showing its icon, a localized label, an optional
 * description and, when the model allows it, a radio button, with an optional full-width button
 * beneath the card. The card and the radio button share the same onClick, so the caller decides
 * what selection means and passes back a model with the new selected flag. All localized text is
 * looked up in the language map from LocalLanguageSetup.
 */
package de.zenririo.bvgta.qs.ui.composite.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.routes.profile.payment.SelectPaymentItemModel
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIconVariableSize
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * buttonLabelKey defaults to a delete label key, and a null onButtonClick still shows the button,
 * where a tap then does nothing.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SelectPaymentItem(modifier: Modifier = Modifier, model: SelectPaymentItemModel, buttonLabelKey: String = "profile-payment-selection-delete-button-label", onButtonClick: (() -> Unit)? = null, onClick: () -> Unit) {
    // Falls back to an empty map so localize gets a map even when no translations are loaded yet.
    val _ltext = LocalLanguageSetup.current.locals ?: mapOf()
    Column(modifier = modifier) {
        // The clip comes before clickable, so the press ripple is drawn inside the rounded corners
        // with radius bdsSpace200.
        CardElement(modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp)
            )
            .clickable(onClick = onClick), selected = model.selected) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight lets the text column take all width left beside the fixed-width radio
                // box, so long labels wrap instead of pushing the radio button out.
                Column(modifier = Modifier.weight(1f)) {
                    BdsColorIconVariableSize(
                        iconData = UIHelper.resolveAssetForPaymentMethod(model.item),
                        size = BdsTokensGlobal.bdsSpace900.dp,
                        modifier = Modifier
                            .height(BdsTokensGlobal.bdsSpace700.dp)
                            .semantics {
                                // The icon is hidden from screen readers because the label below
                                // already names the method.
                                invisibleToUser()
                            }
                    )
                    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace100.dp))
                    // For a SEPA method labelled "Direct debit" this yields "SEPA Direct debit";
                    // for any other method the label follows a single leading space.
                    BdsText(
                        modifier = Modifier.semantics {
                            // Screen readers announce "SEPA" in front of the label for SEPA methods
                            contentDescription = (if (model.item.paymentMethod == "SEPA") "SEPA" else "")+ " " + TranslationDataManager.localize(_ltext, model.labelId)
                        },
                        text = TranslationDataManager.localize(_ltext, model.labelId),
                        style = MaterialTheme.typo.bdsText300NormalBold,
                    )
                    // The description is shown as given, without localization, and its spacer is
                    // skipped when it is empty so no extra gap appears.
                    if(model.description.isNotEmpty()){
                        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace100.dp))
                        BdsText(
                            text = model.description,
                            color = MaterialTheme.colors.bdsColorForegroundSubtle,
                        )
                    }

                }
                // When selectable is false only the radio button disappears; the card itself still
                // reacts to taps.
                if(model.selectable){
                    Box(
                        modifier = Modifier.width(BdsTokensGlobal.bdsSpace900.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Both states use the same colour, so only the filled dot tells selected
                        // from unselected.
                        RadioButton(
                            selected = model.selected,
                            onClick = onClick,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
                                unselectedColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
                            ),
                        )
                    }
                }
            }
        }
        // The button needs both the payment item and the model to be deletable; if either flag is
        // false it is not shown.
        if(model.item.deletable && model.deletable){
            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                size = BdsButtonSize.medium,
                text = TranslationDataManager.localize(_ltext, buttonLabelKey),
                colorOverride = BdsButtonColorOverride.subtle,
                onClick = onButtonClick ?: {},
            )
        }
    }
}
