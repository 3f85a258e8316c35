/*
 * Renders a product-category section as a vertical stack: an optional heading, a fixed gap, the
 * caller's items in an evenly spaced padded column, then a larger trailing gap.
 */
package de.zenririo.ta.ui.composed.productCategory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.typo

/**
 * @param title optional shows the title of the section
 * @param content composable single product category elements
 */
@Composable
fun ListProductCategory(
    title: String? = null,
    horizontalPadding: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title draws no heading, but the spacer after it still renders, so the items keep
        // the same top gap.
        title?.let {
            // The start padding lines the heading up with the items' padding, and the heading
            // semantics mark it as a section heading for accessibility services.
            BdsText(
                modifier = Modifier
                    .padding(start = horizontalPadding)
                    .semantics { heading() },
                text = it,
                style = MaterialTheme.typo.bdsText400CompactBold
            )
        }
        Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
        // The spacing applies only between the items that content emits, not before the first or
        // after the last.
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.spacedBy(BdsTokensGlobal.bdsSpace300.dp)
        ) {
            content()
        }
        // The trailing gap separates this section from whatever follows it.
        Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace800.dp))
    }
}
