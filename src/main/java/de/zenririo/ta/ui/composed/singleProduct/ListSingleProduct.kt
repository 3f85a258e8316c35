package de.zenririo.ta.ui.composed.singleProduct

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsIcon.BdsColorIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * The list-mode row of a product for a ListProductCategory: icon, name and description, then the
 * action buttons and a trailing icon. The whole row is the tap target.
 */
@Composable
fun ListSingleProduct(
    modifier: Modifier = Modifier,
    name: String,
    description: String,
    leadingIcon: BdsIconData,
    trailingIcon: BdsIconData,
    actionButtons: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // Clip comes before clickable so the ripple stays inside the card's rounded corners.
    CardElement(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp))
            .clickable(onClick = onClick),
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icons are decorative; the name says what the row is.
            BdsColorIcon(
                modifier = Modifier.semantics { invisibleToUser() },
                iconData = leadingIcon,
                size = BdsIconSize.large,
            )
            // weight(1f) keeps the buttons and the trailing icon at the end however long the texts.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = BdsTokensGlobal.bdsSpace300.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                BdsText(text = name, style = MaterialTheme.typo.bdsText300CompactBold)
                BdsText(
                    modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                    text = description,
                    style = MaterialTheme.typo.bdsText200CompactRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                )
            }
            actionButtons?.invoke()
            BdsIcon(
                modifier = Modifier.semantics { invisibleToUser() },
                iconData = trailingIcon,
                size = BdsIconSize.small,
            )
        }
    }
}
