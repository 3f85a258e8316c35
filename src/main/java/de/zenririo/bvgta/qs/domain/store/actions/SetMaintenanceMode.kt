/*
 * Action carrying one Boolean field, active, which has no default value.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class SetMaintenanceMode(
    val active: Boolean,
) : Action
