/*
 * Store action carrying a list of CategoryWithProducts entries taken from the daos package.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.daos.CategoryWithProducts

data class AddTicketProductCategories(
    val categories: List<CategoryWithProducts>
) : Action
