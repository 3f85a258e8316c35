/*
 * Maps the literal text "null" back to a real null.
 */
package de.zenririo.bvgta.qs.utils

val String.ensureNull: String?
    get() = if (this == "null") null else this
