/*
 * Store action carrying only an addressId string, which is not checked for format here.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class DeleteAddress(
    val addressId: String,
) : Action
