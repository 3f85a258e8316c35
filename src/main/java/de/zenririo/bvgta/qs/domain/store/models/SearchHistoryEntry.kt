/*
 * Pairs a search query text with an id that may be null.
 */
package de.zenririo.bvgta.qs.domain.store.models

data class SearchHistoryEntry(val id: Long?, val query: String)
