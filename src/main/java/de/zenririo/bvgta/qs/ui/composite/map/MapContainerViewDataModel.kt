/*
 * Holds the map's observable Compose state: the zoom level, starting at 14, plus the visible
 * center and bounds distance, which stay null until the view model first writes them.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.maps.model.LatLng

import de.zenririo.bvgta.qs.domain.injected.DIContainer

class MapContainerViewDataModel(val di: DIContainer) {
    var zoomValue: MutableFloatState = mutableFloatStateOf(14f)
    var mapCenterLocation: MutableState<LatLng?> = mutableStateOf(null)
    var mapBoundsDistance: MutableState<Float?> = mutableStateOf(null)
}
