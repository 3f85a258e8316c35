/*
 * Interface for checking whether a screen reader is active and for having it read a message aloud.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

interface AccessibilityService {
    fun isScreenReaderActive(): Boolean
    fun readMessage(message: String)
}
