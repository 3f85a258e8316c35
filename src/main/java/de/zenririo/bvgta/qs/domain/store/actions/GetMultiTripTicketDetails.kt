/*
 * Declares an Action as a singleton object with no payload, so every use shares one instance.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object GetMultiTripTicketDetails : Action
