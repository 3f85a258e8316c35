/*
 * Signals that location permission is missing, always with the same fixed message.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

class NoLocationPermissionException : Exception("no location permissions granted")
