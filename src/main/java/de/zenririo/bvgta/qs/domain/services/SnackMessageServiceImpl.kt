/*
 * Sends each user message either to the screen reader or to the app store's snack message queue,
 * choosing per message when it is enqueued; clearing only empties the store's queue.
 */
package de.zenririo.bvgta.qs.domain.services

import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService
import de.zenririo.bvgta.qs.domain.abstract_.services.SnackMessageService
import de.zenririo.bvgta.qs.domain.store.AppStore
import de.zenririo.bvgta.qs.domain.store.actions.ClearSnackMessageQueue
import de.zenririo.bvgta.qs.domain.store.actions.EnqueueSnackMessage
import de.zenririo.bvgta.qs.ui.routes.SnackBarData

class SnackMessageServiceImpl(
    private val appStore: AppStore,
    private val accessibilityService: AccessibilityService
): SnackMessageService {
    override fun enqueueSnackMessage(data: SnackBarData, onRoute: String) {
        // With a screen reader on, only the message text is read aloud, so the route is dropped
        // and nothing is queued.
        if(accessibilityService.isScreenReaderActive()){
            accessibilityService.readMessage(data.message)
        }else {
            appStore.dispatch(EnqueueSnackMessage(data, onRoute))
        }
    }

    override fun clear() {
        appStore.dispatch(ClearSnackMessageQueue)
    }
}
