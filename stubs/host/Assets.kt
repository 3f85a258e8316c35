// Stands in for the content service: the asset and translation list (GET apps), placeholder SVG asset files and the legal texts JSON.
package stubserver

object Assets : Routes("/") {
    const val ASSETS_FOLDER = "app-assets"
    const val TEXTS_FOLDER = "app-texts"

    /** Every file asset, all last changed on this day. */
    private const val MODIFIED = "2024-01-01"

    /** The icon identifiers the app looks up as downloaded "<identifier>.svg" files. */
    private val icons = listOf(
        "cart-illustration", "cart-item-minus", "cart-item-plus", "cart-item-trash-bin", "cart-ticket",
        "bds-clock-backward-line", "common-error-illustration", "common-error-reload-button", "mot-bus", "mot-ferry",
        "mot-subway", "mot-train", "mot-tram", "mot-unknown", "mot-urban-train",
        "my-tickets-history-empty-state-illustration", "my-tickets-history-empty-filter-state-illustration",
        "my-tickets-overview-active-ticket-additional-actions", "my-tickets-overview-active-ticket-checkmark",
        "my-tickets-overview-active-ticket-tariff-ab", "my-tickets-overview-active-ticket-tariff-abc",
        "my-tickets-overview-active-ticket-tariff-bc", "my-tickets-overview-empty-state-illustration",
        "my-tickets-overview-multi-ticket-segment", "my-tickets-overview-used-multi-ticket-segment",
        "my-tickets-history-chevron-icon", "navbar-arrow-back", "navbar-cart", "profile-address-delete",
        "profile-address-illustration", "profile-address-plus", "profile-customer-cards-link", "profile-data-item-address",
        "profile-data-item-change-password", "profile-data-item-customer-card", "profile-data-item-delete-profile",
        "profile-help-email", "profile-help-illustration", "profile-help-share", "profile-invoice-export-button",
        "profile-invoice-filter-button", "profile-invoice-reload-button", "profile-overview-about", "profile-overview-arrow",
        "profile-overview-data-privacy", "profile-overview-help", "profile-overview-payment", "profile-overview-personal-data",
        "profile-overview-receipt", "profile-overview-settings", "profile-payment-methods-add-button",
        "profile-payment-methods-amex", "profile-payment-methods-chevron", "profile-payment-methods-default-credit-card",
        "profile-payment-methods-google-pay", "profile-payment-methods-illustration", "profile-payment-methods-mastercard",
        "profile-payment-methods-paypal", "profile-payment-methods-sepa", "profile-payment-methods-visa",
        "profile-settings-checkmark", "profile-settings-checkmark-tag", "profile-settings-cross", "profile-settings-open-settings",
        "purchase-config-multi-ticket-empty-state-illustration", "purchase-config-add-to-card-button",
        "purchase-config-arrow-down", "purchase-config-arrow-up", "purchase-config-customer-card", "purchase-config-date-picker",
        "purchase-config-edit", "purchase-config-hint-illustration", "purchase-config-minus", "purchase-config-origin",
        "purchase-config-plus", "purchase-config-tariff-ab", "purchase-config-tariff-abc", "purchase-config-tariff-bc",
        "purchase-config-tariff-map-abc", "purchase-config-tariff-type", "purchase-config-ticket-stamping",
        "purchase-map-fullscreen", "purchase-map-location-button", "purchase-map-minimize", "purchase-map-no-location-permission",
        "purchase-map-search", "purchase-payment-modal-google-pay", "purchase-payment-modal-paypal", "purchase-products-bvg-ticket",
        "purchase-products-d-ticket", "purchase-products-grid", "purchase-products-list",
        "purchase-products-list-product-chevron-icon", "purchase-products-webview-button", "snackbar-close",
        "tabbar-my-tickets", "tabbar-my-tickets-active", "tabbar-profile", "tabbar-profile-active", "tabbar-purchase",
        "tabbar-purchase-active", "welcome-message-heart", "guide-welcome-heart", "maintenance-mode-banner", "maintenance-mode-banner-arrow",
    )

    /** Server-side texts, merged by the app over its bundled translations. */
    private val texts = listOf(
        Triple("maintenance-multi-trip-snackbar", "Das Einlösen von Fahrten ist gerade nicht möglich.", "Redeeming rides is not possible right now."),
    )

    /** Legal documents by key, as raw HTML per language. */
    private val legal = listOf(
        Triple("IMPRINT", "<h1>Impressum</h1><p>Musterverkehrsbetrieb, Musterstraße 1, 10115 Berlin</p>", "<h1>Imprint</h1><p>Sample transport company, Musterstraße 1, 10115 Berlin</p>"),
        Triple("LEGAL", "<h1>Datenschutz</h1><p>Wir verarbeiten Ihre Daten nur zum Verkauf von Fahrscheinen.</p>", "<h1>Privacy</h1><p>We process your data only to sell tickets.</p>"),
        Triple("AGB", "<h1>Beförderungsbedingungen</h1><p>Es gelten die Tarifbestimmungen.</p>", "<h1>Conditions of carriage</h1><p>The tariff rules apply.</p>"),
    )

    private fun assetItem(id: String) = mapOf(
        "type" to "assetItem",
        "id" to id,
        "modifiedDate" to MODIFIED,
        "image_light_de" to "${StubServer.BASE}/assets/files/light/de/$id.svg",
        "image_light_en" to "${StubServer.BASE}/assets/files/light/en/$id.svg",
        "image_dark_de" to "${StubServer.BASE}/assets/files/dark/de/$id.svg",
        "image_dark_en" to "${StubServer.BASE}/assets/files/dark/en/$id.svg",
        "alternativeText_de" to id.replace("-", " "),
        "alternativeText_en" to id.replace("-", " "),
    )

    private fun textItem(text: Triple<String, String, String>) =
        mapOf("type" to "textItem", "id" to text.first, "text_de" to text.second, "text_en" to text.third)

    /** The folders with the items changed on or after [since] (yyyy-MM-dd; all when absent). */
    private fun folders(since: String?): List<Map<String, Any>> {
        // Every item carries the one fixed date, so a query gets either every item or none, never
        // only the changed ones. The plain string comparison works because yyyy-MM-dd text sorts
        // in date order: since "2023-12-31" gives all items, "2024-01-02" gives none.
        val fresh = since == null || MODIFIED >= since
        val assets: List<Map<String, String>> = if (fresh) icons.map { assetItem(it) } else emptyList()
        val texts: List<Map<String, String>> = if (fresh) texts.map { textItem(it) } else emptyList()
        return listOf(mapOf("id" to ASSETS_FOLDER, "items" to assets), mapOf("id" to TEXTS_FOLDER, "items" to texts))
    }

    init {
        route("GET", "assets/apps") { req, _ -> json(folders(req.query["modifiedDate"])) }
        route("GET", "assets/apps/{app}") { req, p ->
            folders(req.query["modifiedDate"]).firstOrNull { it["id"] == p["app"] }?.let { json(it["items"]) } ?: status(404)
        }
        // One solid shape per icon: dark on light theme, light on dark theme.
        route("GET", "assets/files/{mode}/{lang}/{file}") { _, p ->
            val id = p.getValue("file").removeSuffix(".svg")
            if (id !in icons || p["mode"] !in listOf("light", "dark") || p["lang"] !in listOf("de", "en")) return@route status(404)
            val fill = if (p["mode"] == "dark") "#F0F0F0" else "#1A1A1A"
            // Each icon, apart from the theme colour, is the same rounded square, and the language
            // in the path changes nothing, so screens show placeholders rather than distinct
            // artwork.
            val svg = """<svg xmlns="http://www.w3.org/2000/svg" width="24" height="24" viewBox="0 0 24 24"><rect x="2" y="2" width="20" height="20" rx="4" fill="$fill"/></svg>"""
            Reply(200, svg.toByteArray(), "image/svg+xml")
        }
        route("GET", "legal.json") { _, _ ->
            json(legal.flatMap { listOf("${it.first}__RAW_DE" to it.second, "${it.first}__RAW_EN" to it.third) }.toMap())
        }
    }
}
