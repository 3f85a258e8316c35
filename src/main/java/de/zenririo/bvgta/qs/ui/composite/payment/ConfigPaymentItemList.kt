/*
 * Stacks caller-supplied composable rows in a column with the same vertical gap between each pair.
 */
package de.zenririo.bvgta.qs.ui.composite.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

@Composable
fun ConfigPaymentItemList(
    modifier: Modifier = Modifier,
    gap: Dp = BdsTokensGlobal.bdsSpace300.dp,
    content: @Composable ColumnScope.() -> Unit
) {
    // spacedBy puts the gap only between children, not before the first or after the last. The
    // default gap comes from the bdsSpace300 token.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(gap),
        content = content,
    )
}
