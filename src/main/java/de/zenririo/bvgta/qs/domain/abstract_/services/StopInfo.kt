/*
 * Holds an optional, mutable stop and distance, both null by default.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

import de.zenririo.bvgta.qs.domain.store.models.stops.Stop

data class StopInfo(var stop: Stop? = null, var distance: Double? = null)
