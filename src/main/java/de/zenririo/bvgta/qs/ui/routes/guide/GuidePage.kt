/*
 * Describes one guide page through optional keys and texts; every field is nullable, so a page can
 * omit its asset, headline, message or any of its three buttons.
 */
package de.zenririo.bvgta.qs.ui.routes.guide

data class GuidePage(
    val assetKey: String? = null,
    val assetContentDescriptionDE: String? = null,
    val assetContentDescriptionEN: String? = null,
    val headlineKey: String? = null,
    val messageKey: String? = null,
    val primaryButtonLabelKey: String? = null,
    val secondaryButtonLabelKey: String? = null,
    val tertiaryButtonLabelKey: String? = null,
    val withIndication: Boolean = true
)
