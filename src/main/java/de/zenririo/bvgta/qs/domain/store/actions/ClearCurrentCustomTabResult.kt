/*
 * Store action with no fields, so every reference to it is the same singleton.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearCurrentCustomTabResult : Action
