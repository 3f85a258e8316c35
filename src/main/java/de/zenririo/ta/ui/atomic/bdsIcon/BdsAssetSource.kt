/*
 * Lists where an icon asset can come from, as read from BdsIconData's source.
 */
package de.zenririo.ta.ui.atomic.bdsIcon

enum class BdsAssetSource {
    // 默认来源
    RESOURCES,
    ASSETS,
    DOWNLOADS,
    DYNAMIC
}
