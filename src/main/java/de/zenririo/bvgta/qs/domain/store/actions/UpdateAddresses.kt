/*
 * Carries a new list of customer addresses as a store Action, compared by value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress

data class UpdateAddresses(val addresses: List<CustomerAddress>): Action
