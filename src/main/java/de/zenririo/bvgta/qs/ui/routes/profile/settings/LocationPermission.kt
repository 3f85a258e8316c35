/*
 * Enumerates three location permission states, keeping a plain denial apart from
 * blocked-or-never-asked.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.settings

enum class LocationPermission {
    GRANTED,
    DENIED,
    BLOCKED_OR_NEVER_ASKED
}
