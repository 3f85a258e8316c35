/*
 * Action carrying one Boolean value with no default, so callers must always pass it.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class SetGooglePayIsDefaultPaymentMethod(
    val value: Boolean,
) : Action
