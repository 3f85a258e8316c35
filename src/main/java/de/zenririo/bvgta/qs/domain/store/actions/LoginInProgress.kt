/*
 * Action carrying one Boolean flag; as a data class, two instances with the same flag compare
 * equal.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class LoginInProgress(val inProgress: Boolean) : Action
