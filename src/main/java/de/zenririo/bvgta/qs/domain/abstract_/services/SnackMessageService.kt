/*
 * Queues a snackbar message for a given route and clears the queue.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.ui.routes.SnackBarData

interface SnackMessageService {
    fun enqueueSnackMessage(data: SnackBarData, onRoute: String)
    fun clear()
}
