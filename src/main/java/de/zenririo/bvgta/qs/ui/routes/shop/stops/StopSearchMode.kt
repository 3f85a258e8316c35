/*
 * Separates stop search by location from stop search by text query.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

enum class StopSearchMode {
    LOCATION,
    QUERY,
}
