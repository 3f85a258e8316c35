/*
 * Store action wrapping one SearchHistoryEntry, and two instances with equal entries are equal.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.SearchHistoryEntry

data class AddToSearchHistory(
    val entry: SearchHistoryEntry
) : Action
