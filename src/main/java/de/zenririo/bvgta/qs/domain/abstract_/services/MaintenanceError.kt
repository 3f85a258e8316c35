/*
 * Defines an exception for maintenance state; the message is optional.
 */
package de.zenririo.bvgta.qs.domain.abstract_.services

class MaintenanceError(message: String = "") : Exception(message)
