/*
 * Declares a payload-free Action as an object that carries nothing beyond its type.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object GetTickets : Action
