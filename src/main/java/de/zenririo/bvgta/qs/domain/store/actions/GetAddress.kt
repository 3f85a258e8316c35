/*
 * Store action holding only an addressId string, with the same shape as DeleteAddress.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class GetAddress(
    val addressId: String,
) : Action
