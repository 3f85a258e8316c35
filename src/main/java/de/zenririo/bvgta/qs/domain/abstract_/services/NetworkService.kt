/*
 * Interface that reports whether the device is currently online.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

interface NetworkService {
    fun isOnline(): Boolean
}
