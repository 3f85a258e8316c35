/*
 * Store action with no payload, so it does not name any particular cart.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object DeleteCart : Action
