/*
 * Store action with no fields, so it does not select particular multi-trip tickets.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object DeleteMultiTripTickets : Action
