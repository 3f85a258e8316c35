/*
 * Carries a CustomerData value as a store Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData

data class UpdateCustomerData(val data: CustomerData): Action
