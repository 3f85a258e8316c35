/*
 * Action holding one product identifier String, with no format or emptiness check applied.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class SelectTicketProduct(val productId: String) : Action
