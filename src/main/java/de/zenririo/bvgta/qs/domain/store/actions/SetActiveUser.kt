/*
 * Action wrapping a UserProfile as its only field, compared structurally as a data class.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.domain.store.models.UserProfile

data class SetActiveUser(val userProfile: UserProfile) : Action
