package de.zenririo.bvgta.qs.ui.composite.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

@Composable
fun ConfigPaymentItemList(
    modifier: Modifier = Modifier,
    gap: Dp = Dp(BdsTokensGlobal.bdsSpace300),
    content: @Composable ColumnScope.() -> Unit
) {
    // spacedBy puts the gap only between children, never before the first or after the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(gap),
        content = content,
    )
}
