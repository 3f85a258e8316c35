/*
 * Store action with no data, and one shared object instance serves every use.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearPaymentProviderName : Action
