/*
 * Fixes each of the three guide pages to a position number counted from 0.
 */
package de.zenririo.bvgta.qs.ui.routes.guide

enum class PageIndex(
    val index: Int
) {
    WELCOME(0),
    LOCATION(1),
    NOTIFICATIONS(2)
}
