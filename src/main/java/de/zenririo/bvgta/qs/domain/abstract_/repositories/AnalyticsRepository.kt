/*
 * Empty marker interface with no members to implement.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

interface AnalyticsRepository
