/*
 * Action carrying a CustomTabResult from the states package as its only field.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.states.CustomTabResult

data class SetCurrentCustomTabResult(
    val result: CustomTabResult,
) : Action
