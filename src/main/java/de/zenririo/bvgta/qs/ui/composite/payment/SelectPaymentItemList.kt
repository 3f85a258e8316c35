/*
 * Lays out caller-supplied payment option rows in a left-aligned column, with one uniform gap
 * between neighbouring children.
 */
package de.zenririo.bvgta.qs.ui.composite.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

@Composable
fun SelectPaymentItemList(
    modifier: Modifier = Modifier,
    gap: Dp = BdsTokensGlobal.bdsSpace600.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // spacedBy puts the gap only between children, not before the first or after the last, so
    // three children get two gaps.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(gap), horizontalAlignment = Alignment.Start) {
        content()
    }
}
