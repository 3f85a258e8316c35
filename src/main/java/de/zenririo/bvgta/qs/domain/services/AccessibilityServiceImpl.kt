package de.zenririo.bvgta.qs.domain.services

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import de.zenririo.bvgta.qs.domain.abstract_.services.AccessibilityService

/**
 * Implementation of the [AccessibilityService] interface for accessibility-related operations.
 */
class AccessibilityServiceImpl(context: Context) : AccessibilityService {

    /**
     * The cast assumes the accessibility system service is always present; a different service
     * type would throw ClassCastException when the instance is built.
     */
    private val manager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    /**
     * Returns whether accessibility (e.g. a screen reader) is enabled.
     */
    override fun isScreenReaderActive(): Boolean = manager.isEnabled

    /**
     * Creates a new [AccessibilityEvent] of type [AccessibilityEvent.TYPE_ANNOUNCEMENT]
     * with a text added to it and sends it to the [manager].
     * @param message a [String] to announce to screen readers.
     */
    override fun readMessage(message: String) {
        // Event is filled and dispatched at once; it is not kept after the call.
        AccessibilityEvent.obtain().let {
            it.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            it.text.add(message)
            // Android throws IllegalStateException here when accessibility is disabled, so callers
            // may check isScreenReaderActive first.
            manager.sendAccessibilityEvent(it)
        }
    }
}
