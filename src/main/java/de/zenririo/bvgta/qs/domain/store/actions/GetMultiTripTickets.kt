/*
 * Singleton Action without fields, so equality checks compare the one shared instance.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object GetMultiTripTickets : Action
