/*
 * Pairs an environment value with a mutable selection flag, unselected by default.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.debug

data class EnvironmentOption (
    val value: String,
    var selected: Boolean = false
)
