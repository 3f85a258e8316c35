/*
 * Declares an empty repository contract for notifications, with no members to implement.
 */
package de.zenririo.bvgta.qs.domain.abstract_.repositories

interface NotificationsRepository
