/*
 * Store action pairing SnackBarData with an onRoute string, and both are required and non-null.
 */
package de.zenririo.bvgta.qs.domain.store.actions

import de.zenririo.bvgta.qs.domain.store.Action
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

data class EnqueueSnackMessage(
    val data: SnackBarData,
    val onRoute: String
) : Action
