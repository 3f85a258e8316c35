package de.zenririo.bvgta.qs.ui.composite.bottomSheet

/**
 * One row of the country sheet: the ISO 3166 code and the country's name in the device language.
 */
data class CountryOption(
    val isoCode: String,
    val displayName: String,
)
