/*
 * Holds an asset's id, its modification date and a mutable list of its variants.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

import java.time.LocalDate

data class FileAsset(
    val id: String,
    val modifiedDate: LocalDate,
    var variants: MutableList<FileAssetVariant>,
)
