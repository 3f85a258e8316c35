/*
 * Marker type for every action passed to AppStore.dispatch; it declares no members.
 */
package de.zenririo.bvgta.qs.domain.store

interface Action
