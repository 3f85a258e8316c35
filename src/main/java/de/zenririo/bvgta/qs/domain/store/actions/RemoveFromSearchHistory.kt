/*
 * Action wrapping a single SearchHistoryEntry; data class equality follows that entry's own
 * equality.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry

data class RemoveFromSearchHistory(
    val entry: SearchHistoryEntry
) : Action
