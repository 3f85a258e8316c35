/*
 * Declares a key-value settings store. Values are loaded, read and written asynchronously through
 * callbacks, and the string keys are gathered in the companion object. Keys starting with "test-"
 * appear to control testing features, and the "system-" keys appear to mirror device permissions.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

interface SettingsService {
    fun load(callback: (success: Boolean) -> Unit)
    /**
     * The value arrives as Any, or null for a missing key; callers must cast it to the expected
     * type.
     */
    fun getSettingsValue(key: String, callback: (value: Any?) -> Unit)
    /**
     * A setting is a key paired with a non-null value. The completion callback is optional.
     */
    fun updateSetting(setting: Pair<String, Any>, callback: ((success: Boolean) -> Unit)? = null)
    /**
     * Decides synchronously, from the same key-value pair, whether changing this setting first
     * needs authentication.
     */
    fun needsAuthForChange(setting: Pair<String, Any>): Boolean

    /**
     * Shared key names, so callers and implementations use identical strings.
     */
    companion object {
        const val SYSTEM_LOCATION_PERMISSION = "system-location-permission"
        const val SYSTEM_PUSH_NOTIFICATIONS = "system-push-notifications"
        const val TEST_ENV_SWITCHER_SHOWN = "test-env-switcher-shown"
        const val SWITCH_SHOW_TICKET_QR_ALWAYS = "test-show-ticket-qr-always"
        const val SWITCH_BYPASS_MAINTENANCE = "test-bypass-maintenance"
        const val SWITCH_ALLOW_TRACKING = "switch-allow-tracking"
        const val SWITCH_USE_PREFERRED_PAYMENT = "switch-use-preferred-payment"
        const val SWITCH_SEND_AUTO_INVOICES = "switch-send-auto-invoices"
        const val SWITCH_SHOW_UPDATE_HINTS = "switch-show-update-hints"
        const val PRODUCTS_GRID_VIEW = "products-grid-view"
        const val GUIDE_FINISHED = "guide-finished"
    }

}
