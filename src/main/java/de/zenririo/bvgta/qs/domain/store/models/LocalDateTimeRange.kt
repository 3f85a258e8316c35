/*
 * Holds an optional lower and upper date-time bound; either end may be null.
 */
package de.zenririo.bvgta.qs.domain.store.models

import java.time.LocalDateTime

class LocalDateTimeRange(
    val minDateTime: LocalDateTime?,
    val maxDateTime: LocalDateTime?,
)
