/*
 * Store action with no payload, so it does not select any particular ticket.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object DeleteTickets : Action
