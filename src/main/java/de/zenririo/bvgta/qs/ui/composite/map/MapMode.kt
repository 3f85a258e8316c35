/*
 * Enumerates three map appearance modes: Default, Light and Dark.
 */
package de.zenririo.bvgta.qs.ui.composite.map

enum class MapMode {
    Default,
    Light,
    Dark,
}
