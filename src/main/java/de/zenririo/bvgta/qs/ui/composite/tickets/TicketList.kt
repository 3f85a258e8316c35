package de.zenririo.bvgta.qs.ui.composite.tickets

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProductCategoryWithTicketProducts

/**
 * The product catalogue: the header first, then one TicketCategoryItem per category, all in one
 * scrolling list. A product with a web link reports to onTicketLoadClick, any other to
 * onTicketClick.
 */
@Composable
fun TicketList(
    horizontalPadding: Dp,
    ticketsWithProducts: List<TicketProductCategoryWithTicketProducts>,
    isGridView: Boolean,
    onTicketClick: (TicketProduct) -> Unit,
    onTicketLoadClick: (TicketProduct) -> Unit,
    listState: LazyListState,
    listHeaderContent: @Composable () -> Unit,
) {
    LazyColumn(state = listState) {
        item { listHeaderContent() }
        items(ticketsWithProducts) { categoryWithProducts ->
            TicketCategoryItem(
                isGridView = isGridView,
                categoryWithProducts = categoryWithProducts,
                horizontalPadding = horizontalPadding,
                onWebViewClicked = onTicketLoadClick,
                onTicketSelected = onTicketClick,
            )
        }
    }
}
