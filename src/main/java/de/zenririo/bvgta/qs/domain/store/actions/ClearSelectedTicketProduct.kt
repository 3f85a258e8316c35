/*
 * Store action with no fields, so all uses refer to the same object.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearSelectedTicketProduct : Action
