/*
 * Languages the app can select, each with its key: "en" or "de".
 */
package de.zenririo.bvgta.qs.persistence.preferences

enum class Language(val languageKey: String) {
    ENGLISH("en"), GERMAN("de");
}
