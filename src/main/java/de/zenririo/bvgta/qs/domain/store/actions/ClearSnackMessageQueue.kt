/*
 * Store action with no payload, and its single instance carries no queue data.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action

object ClearSnackMessageQueue : Action
