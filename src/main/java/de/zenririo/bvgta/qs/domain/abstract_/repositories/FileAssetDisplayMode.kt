/*
 * Names the two display modes, light and dark, that a variant targets.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

enum class FileAssetDisplayMode {
    LIGHT,
    DARK,
}
