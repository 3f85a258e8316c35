/*
 * Holds an optional lower and upper date bound; either end may be null.
 */
package de.zenririo.bvgta.qs.domain.store.models

import java.time.LocalDate

class LocalDateRange(
    val minDateTime: LocalDate?,
    val maxDateTime: LocalDate?,
)
