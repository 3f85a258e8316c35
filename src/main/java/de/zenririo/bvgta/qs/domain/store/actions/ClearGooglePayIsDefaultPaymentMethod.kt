/*
 * Store action with no payload, declared as an object because it holds no state.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearGooglePayIsDefaultPaymentMethod : Action
