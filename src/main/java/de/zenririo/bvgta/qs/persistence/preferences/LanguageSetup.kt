/*
 * Pairs an optional language with an optional string map; both default to null.
 */
package de.zenririo.bvgta.qs.persistence.preferences

data class LanguageSetup(val language: Language? = null, val locals: Map<String, String>? = null) {
}
