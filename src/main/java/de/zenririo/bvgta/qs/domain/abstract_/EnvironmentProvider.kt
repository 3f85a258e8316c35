/*
 * Declares the string keys for configuration values and the lookup contract that turns a key into
 * a raw String, a Uri or a Pair. The keys fall into named groups: SSO endpoints, ticket API
 * settings, base and content URLs, asset and translation app ids, localized page URLs and payment
 * redirects. Where the values come from is left to the implementation; callers pass one of these
 * constants to get, uri or pair.
 */
package de.zenririo.bvgta.qs.domain.abstract_

import android.net.Uri

interface EnvironmentProvider {
    /**
     * The constants are only key names; each value comes from whatever implements the lookup
     * below, so adding a key here also needs a value on that side.
     */
    companion object {
        const val ENV_SSO_URL_ACCOUNT = "ENV_SSO_URL_ACCOUNT"
        const val ENV_SSO_URL_LOGOUT = "ENV_SSO_URL_LOGOUT"
        const val ENV_SSO_URL_AUTH = "ENV_SSO_URL_AUTH"
        const val ENV_SSO_URL_TOKEN = "ENV_SSO_URL_TOKEN"
        const val ENV_SSO_REDIRECT = "ENV_SSO_REDIRECT"
        const val ENV_SSO_CLIENT_ID = "ENV_SSO_CLIENT_ID"
        const val ENV_SSO_URL_CHANGE_PASSWORD = "ENV_SSO_URL_CHANGE_PASSWORD"
        const val ENV_SSO_URL_DELETE_ACCOUNT = "ENV_SSO_URL_DELETE_ACCOUNT"

        const val ENV_API_TICKETS_URL = "ENV_API_TICKETS_URL"
        const val ENV_API_TICKETS_VERSION = "ENV_API_TICKETS_VERSION"
        /**
         * The string differs from the constant name (it has no HEADER part), and lookups match by
         * the string, so configuration must use ENV_API_TICKETS_CHANNEL; the same holds for the
         * tenant key.
         */
        const val ENV_API_TICKETS_HEADER_CHANNEL = "ENV_API_TICKETS_CHANNEL"
        const val ENV_API_TICKETS_HEADER_TENANT = "ENV_API_TICKETS_TENANT"
        /**
         * The constant is ENV_API_KEY, but the string it looks up is ENV_API_TICKETS_KEY.
         */
        const val ENV_API_KEY = "ENV_API_TICKETS_KEY"

        const val ENV_API_KEY_HAFAS = "ENV_API_KEY_HAFAS"

        const val ENV_EMAIL_APP_SUPPORT = "ENV_EMAIL_APP_SUPPORT"

        const val ENV_APP_PROTOCOL = "ENV_APP_PROTOCOL"
        const val ENV_APP_HOST = "ENV_APP_HOST"

        const val ENV_URL_BASE = "ENV_URL_BASE"
        const val ENV_URL_TRAFFIC = "ENV_URL_TRAFFIC"
        const val ENV_URL_ASSETS = "ENV_URL_ASSETS"

        const val ENV_APP_ID_ASSETS = "ENV_APP_ID_ASSETS"
        const val ENV_APP_ID_TRANSLATIONS = "ENV_APP_ID_TRANSLATIONS"

        const val ENV_KEY_IMPRINT = "ENV_KEY_IMPRINT"
        const val ENV_KEY_LEGAL = "ENV_KEY_LEGAL"
        const val ENV_KEY_AGB = "ENV_KEY_AGB"


        /**
         * Each localized page has separate _DE and _EN keys rather than one key with a language
         * argument, so a new language means new keys.
         */
        const val ENV_URL_DE_TICKET_DE = "ENV_URL_DE_TICKET_DE"
        const val ENV_URL_DE_TICKET_EN = "ENV_URL_DE_TICKET_EN"
        const val ENV_URL_VBB_CARD_DE = "ENV_URL_VBB_CARD_DE"
        const val ENV_URL_VBB_CARD_EN = "ENV_URL_VBB_CARD_EN"
        const val ENV_URL_MK_AZUBI_DE = "ENV_URL_MK_AZUBI_DE"
        const val ENV_URL_MK_AZUBI_EN = "ENV_URL_MK_AZUBI_EN"
        const val ENV_URL_TERMS_DE = "ENV_URL_TERMS_DE"
        const val ENV_URL_TERMS_EN = "ENV_URL_TERMS_EN"
        const val ENV_URL_PRIVACY_DE = "ENV_URL_PRIVACY_DE"
        const val ENV_URL_PRIVACY_EN = "ENV_URL_PRIVACY_EN"
        const val ENV_URL_LEGAL = "ENV_URL_LEGAL"
        const val ENV_URL_LEGAL_NOTICE = "ENV_URL_LEGAL_NOTICE"

        const val ENV_URL_CHATBOT = "ENV_URL_CHATBOT"
        const val ENV_URL_CHATBOT_EN = "ENV_URL_CHATBOT_EN"
        const val ENV_URL_ACCESSIBILITY_DE = "ENV_URL_ACCESSIBILITY_DE"
        const val ENV_URL_ACCESSIBILITY_EN = "ENV_URL_ACCESSIBILITY_EN"

        /**
         * The PURCHASE redirects are separate keys from the plain success and failure ones, so all
         * four need their own values.
         */
        const val ENV_PAYMENT_REDIRECT_SUCCESS = "ENV_PAYMENT_REDIRECT_SUCCESS"
        const val ENV_PAYMENT_REDIRECT_FAILURE = "ENV_PAYMENT_REDIRECT_FAILURE"
        const val ENV_PAYMENT_PURCHASE_REDIRECT_SUCCESS = "ENV_PAYMENT_PURCHASE_REDIRECT_SUCCESS"
        const val ENV_PAYMENT_PURCHASE_REDIRECT_FAILURE = "ENV_PAYMENT_PURCHASE_REDIRECT_FAILURE"


    }

    /**
     * returnValues is vararg, so callers may pass none and implementations must accept an empty
     * array. A key without a value gives null.
     */
    operator fun get(
        key: String,
        vararg returnValues: String,
    ): String?

    fun uri(
        key: String,
        vararg queryItems: String,
    ): Uri

    /**
     * The result is nullable, so callers must handle a key that yields no pair.
     */
    fun pair(key: String): Pair<String, String>?
}
