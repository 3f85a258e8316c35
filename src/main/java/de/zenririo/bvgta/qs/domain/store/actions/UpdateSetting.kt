/*
 * Carries one setting as a String key paired with a non-null value of any type.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

data class UpdateSetting(val setting: Pair<String, Any>): Action
