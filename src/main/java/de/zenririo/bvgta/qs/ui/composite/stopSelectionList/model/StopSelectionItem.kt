/*
 * Holds one stop shown in the selection list and turns its name and optional distance into display
 * text.
 */
package de.zenririo.bvgta.qs.ui.composite.stopSelectionList.model

import de.zenririo.bvgta.qs.domain.store.models.stops.MapLocation
import de.zenririo.bvgta.qs.domain.store.models.stops.Mot

import java.util.Locale

data class StopSelectionItem(
    val id: String,
    val name: String,
    val distanceFromUser: Double?,
    val location: MapLocation,
    val mots: List<Mot>,
    val selected: Boolean = false
) {

    fun formatName(): String {
        return name
    }

    // Distance is stored in metres and shown in kilometres
    fun formatDistance(): String? {
        // A null distance yields null; 1234.0 becomes "1.2 km", with the device locale's decimal
        // separator.
        return distanceFromUser?.let {
            String.format(Locale.getDefault(), "%.1f km", (it / 1000))
        }
    }

}
