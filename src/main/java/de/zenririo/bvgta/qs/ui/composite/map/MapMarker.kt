/*
 * Describes one marker for the clustering library. The ClusterItem getters expose location, text
 * and description as position, title and snippet, and itemIndex as z-order. iconIdentifier names a
 * drawable resource that MapRenderer looks up.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class MapMarker(
    val id: String,
    val location: LatLng,
    val text: String,
    val description: String = "",
    val itemIndex: Float = 1F,
    val iconIdentifier: String? = null,
) : ClusterItem {

    override fun getPosition(): LatLng {
        return location
    }

    override fun getTitle(): String {
        return text
    }

    override fun getSnippet(): String {
        return description
    }

    override fun getZIndex(): Float {
        return itemIndex
    }
}
