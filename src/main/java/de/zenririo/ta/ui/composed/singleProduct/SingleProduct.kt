/*
 * Lays out one product as a tile inside CardElement. The modifier chain fixes the width to the
 * bdsSpace1400 token, clips to the same rounded shape the card draws, and then makes the tile
 * clickable. Inside, a column stacks a header row over two text lines, spaced with global space
 * tokens. The name uses the compact bold style and the description the smaller subtle style.
 * Nothing is stored: every value comes from the parameters and the theme on each composition.
 */
package de.zenririo.ta.ui.composed.singleProduct

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

/**
 * A product tile of fixed width for a ProductCategory row: icon and action buttons on top, name
 * and description below. The whole tile is the tap target.
 */
@Composable
fun SingleProduct(
    modifier: Modifier = Modifier,
    name: String,
    description: String,
    leadingIcon: BdsIconData,
    actionButtons: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) {
    // Clip comes before clickable so the ripple stays inside the card's rounded corners.
    CardElement(
        modifier = modifier
            .width(BdsTokensGlobal.bdsSpace1400.dp)
            .clip(RoundedCornerShape(BdsTokensGlobal.bdsSpace200.dp))
            .clickable(onClick = onClick),
    ) {
        // The card has a fixed width and passes its min constraints on, so this column gets
        // exactly the padded inner width, and fillMaxWidth on the row below spans all of it.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // SpaceBetween pushes the action buttons to the right edge, opposite the icon. A lone
            // icon stays at the start.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The name below says what the icon shows.
                BdsColorIcon(
                    modifier = Modifier.semantics { invisibleToUser() },
                    iconData = leadingIcon,
                    size = BdsIconSize.large,
                )
                // When actionButtons is null, nothing is composed here and the row holds only the
                // icon.
                actionButtons?.invoke()
            }
            // Long names wrap, because BdsText places no line limit by default, so the tile grows
            // taller with the text.
            BdsText(
                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace300.dp),
                text = name,
                style = MaterialTheme.typo.bdsText300CompactBold,
            )
            BdsText(
                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                text = description,
                style = MaterialTheme.typo.bdsText200CompactRegular,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
            )
        }
    }
}
