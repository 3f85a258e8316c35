package de.zenririo.bvgta.qs.ui.composite.ticketHistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

/**
 * Vertical list container for ticket history items.
 *
 * The caller supplies the composable content via a [ColumnScope] trailing lambda.
 *
 * @param modifier Modifier for the column; default [Modifier].
 * @param gap Vertical space between items (default [BdsTokensGlobal.bdsSpace200]).
 * @param content Column content.
 */
@Composable
fun TicketHistoryList(
    modifier: Modifier = Modifier,
    gap: Dp = BdsTokensGlobal.bdsSpace200.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    // spacedBy puts the gap only between children, so an empty or single-item list gets none.
    // Narrower items sit at the start edge, which is the right side in right-to-left layouts.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(gap),
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}
