/*
 * Action carrying a String-keyed map whose values are typed Any, so non-null values of any type
 * fit.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class SetSettingsMap(val settingsMap: Map<String, Any>) : Action
