/*
 * Shows a Google Map in a Box with a caller overlay on top, and keeps the camera, a view model's
 * zoom and bounds distance, and a caller callback in step. Camera changes come from two sides. A
 * new mapCenterLocation moves the camera through MapCenterChangeFromStateEffect. A pan or zoom by
 * the user is seen when isMoving turns false, and then writes zoom, bounds and center back to the
 * view model and notifies the caller. Inside the map, clustered markers go through one lazily
 * created ClusterManager, plain markers get one Marker each, and a location marker gets a
 * translucent circle.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.Circle
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerInfoWindowContent
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.currentCameraPositionState
import com.google.maps.android.compose.rememberCameraPositionState
import de.zenririo.bvgta.qs.R
import de.zenririo.ta.ui.theme.colors
import org.koin.androidx.compose.koinViewModel

@Composable
fun MapContainer(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues? = null,
    selectedMarker: MapMarker? = null,
    mapCenterLocation: LocationUpdate? = null,
    locationMarker: MapMarker? = null,
    markers: List<MapMarker>? = emptyList(),
    clusteredMarkers: List<MapMarker>? = emptyList(),
    themeResourceId: Int? = null,
    viewModel: MapContainerViewModel = koinViewModel(),
    onMapCenterOrDistanceChanged: ((LocationUpdate, Float?) -> Unit)? = null,
    onMapMarkerClicked: ((MapMarker) -> Unit)? = null,
    overlay: @Composable () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    val context = LocalContext.current
    // Kept as updated state so the content lambda invoked inside GoogleMap's own composition is
    // always the latest one passed in.
    val currentContent by rememberUpdatedState(content)
    // Both delegated reads subscribe this composable to the view model's state, so a change to
    // either recomposes it.
    val zoomValue by viewModel.viewDataModel.zoomValue
    val mapBoundsDistance by viewModel.viewDataModel.mapBoundsDistance

    val cameraPositionState =
        rememberCameraPositionState {
            // This initializer runs only when the state is first created, so mapCenterLocation
            // must be non-null on the first composition, or the !! throws.
            position = CameraPosition.fromLatLngZoom(mapCenterLocation!!.location, zoomValue)
        }

    // region MapCenter changes from state effect
    MapCenterChangeFromStateEffect(
        mapCenterLocation,
        cameraPositionState,
        zoomValue,
        viewModel,
        onMapCenterOrDistanceChanged,
    )
    // endregion

    // region Move map triggered actions
    LaunchedEffect(cameraPositionState.isMoving) {
        // The effect restarts on every isMoving change and acts only on the change to rest.
        // Because isMoving starts as false, it also runs once on first composition, so the initial
        // zoom, bounds and center are written and reported then.
        if (!cameraPositionState.isMoving) {
            viewModel.viewDataModel.zoomValue.floatValue = cameraPositionState.position.zoom
            // The projection is null until the map has laid out, and in that case null bounds are
            // passed on.
            viewModel.updateMapBoundsDistance(
                cameraPositionState.projection?.visibleRegion?.latLngBounds
            )
            viewModel.updateMapCenterByMapMove(cameraPositionState.position.target)
            onMapCenterOrDistanceChanged?.invoke(
                LocationUpdate(cameraPositionState.position.target, System.currentTimeMillis()),
                mapBoundsDistance
            )
        }
    }
    // endregion

    Box(
        modifier = modifier.background(MaterialTheme.colors.bdsColorBackgroundPrimary),
        contentAlignment = Alignment.TopStart,
    ) {
        GoogleMap(
            modifier = Modifier.fillMaxSize(),
            cameraPositionState = cameraPositionState,
            googleMapOptionsFactory = { GoogleMapOptions() },
            properties = mapProperties(context, themeResourceId),
            uiSettings =
                MapUiSettings(
                    myLocationButtonEnabled = true,
                ),
            contentPadding = contentPadding ?: PaddingValues()
        ) {
            CenterOnSelectedMarkerEffect(selectedMarker)
            // The wrapper lambda lets a null onMapMarkerClicked make clicks do nothing, without
            // any null check downstream.
            DrawClusteredMarkers(clusteredMarkers, context, { clickedMarker -> onMapMarkerClicked?.invoke(clickedMarker) })
            DrawMarkers(markers, context)
            // The circle radius is in meters, so the location gets a fixed 1000 m halo that scales
            // with zoom.
            locationMarker?.let { mapMarker ->
                Circle(
                    center = mapMarker.position,
                    fillColor = Color.Blue.copy(alpha = .15f),
                    radius = 1000.0,
                    strokeWidth = 0f,
                )
                MarkerInfoWindowContent(
                    state = MarkerState(mapMarker.position),
                    anchor = Offset(0.5f, 0.5f),
                    icon =
                        mapMarker.iconIdentifier?.let { MapRenderer.drawableFromIconIdentifier(context, it) }
                            ?.let { MapRenderer.markerIconFromDrawable(it) },
                )
            }
            // Caller content is drawn after the built-in markers, in the same map scope.
            currentContent?.invoke()
        }
        // The overlay sits outside GoogleMap, so it is drawn above the map in the Box and is not
        // moved by the camera.
        overlay()
    }
}

// region method for building the MapProperties
@Composable
private fun mapProperties(
    context: Context,
    themeResourceId: Int?
): MapProperties {
    val mapTheme = selectedMapTheme(themeResourceId)
    // The style is loaded from the raw resource each time MapContainer recomposes.
    return MapProperties(
        mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapTheme)
    )
}

@Composable
private fun selectedMapTheme(themeResourceId: Int?): Int {
    // An explicit id always wins. With null and the system in dark mode, the result is
    // R.raw.mapstyle_dark.
    return themeResourceId
            ?: if (isSystemInDarkTheme()) {
                R.raw.mapstyle_dark
            } else {
                R.raw.mapstyle_light
            }
}
// endregion

// region side effects
@OptIn(MapsComposeExperimentalApi::class)
@Composable
private fun DrawClusteredMarkers(
    clusteredMarkers: List<MapMarker>?,
    context: Context,
    onMapMarkerClicked: ((marker: MapMarker) -> Unit)?
) {
    // The manager is remembered so that it survives recompositions and its listeners are set only
    // once.
    var clusterManager by remember { mutableStateOf<ClusterManager<MapMarker>?>(null) }
    val currentOnMapMarkerClicked by rememberUpdatedState(onMapMarkerClicked)
    // The map's camera-idle listener drives the camera state, so a camera at rest re-clusters
    // from here.
    val cameraPositionState = currentCameraPositionState
    LaunchedEffect(cameraPositionState.isMoving) {
        // Before the first MapEffect run creates the manager, the safe call skips re-clustering.
        if (!cameraPositionState.isMoving) clusterManager?.onCameraIdle()
    }
    // Keyed on the list, so a new list reruns the block against the live GoogleMap.
    MapEffect(clusteredMarkers) {
        if (clusterManager == null) {
            clusterManager =
                ClusterManager<MapMarker>(context, it).apply {
                    // The renderer is built for this manager and map.
                    renderer = MapRenderer(context, it, 2, this)
                    // Marker clicks reach the item listener only through the ClusterManager.
                    it.setOnMarkerClickListener(this)
                    setOnClusterItemClickListener { clickedMarker ->
                        currentOnMapMarkerClicked?.invoke(clickedMarker)
                        // Returning false leaves the click unconsumed, so the map's default marker
                        // behavior still runs after the callback.
                        false
                    }
                }
        }
        // A null list keeps the current items, while an empty list clears every item.
        clusteredMarkers?.let { markers ->
            clusterManager?.apply {
                // Items are replaced wholesale and then re-clustered, so removed entries do not
                // linger.
                clearItems()
                addItems(markers)
                cluster()
            }
        }
    }
}

/**
 * Draws one Marker per entry. A null list draws nothing, and each recomposition builds a new
 * MarkerState from the entry's position.
 */
@Composable
private fun BoxScope.DrawMarkers(
    markers: List<MapMarker>?,
    context: Context
) {
    markers?.forEach { mapMarker ->
        Marker(
            state = MarkerState(position = mapMarker.position),
            title = mapMarker.title,
            snippet = mapMarker.snippet,
            icon =
                mapMarker.iconIdentifier?.let { MapRenderer.drawableFromIconIdentifier(context, it) }
                    ?.let { MapRenderer.markerIconFromDrawable(it) },
            zIndex = mapMarker.zIndex,
        )
    }
}

@OptIn(MapsComposeExperimentalApi::class)
@Composable
private fun CenterOnSelectedMarkerEffect(
    selectedMarker: MapMarker?
) {
    // Reruns only when selectedMarker changes. It pans over 250 ms at the current zoom, and null
    // leaves the camera alone.
    MapEffect(selectedMarker) {
        selectedMarker?.let { currentMapMarker ->
            it.animateCamera(
                CameraUpdateFactory.newLatLng(currentMapMarker.location),
                250,
                null
            )
        }
    }
}

@Composable
private fun MapCenterChangeFromStateEffect(
    mapCenterLocation: LocationUpdate?,
    cameraPositionState: CameraPositionState,
    zoom: Float,
    viewModel: MapContainerViewModel,
    onMapCenterOrDistanceChanged: ((LocationUpdate, Float?) -> Unit)?,
) {
    LaunchedEffect(mapCenterLocation) {
        // The move is skipped when the camera already targets this location, so an unchanged
        // center triggers no move or callback.
        if (mapCenterLocation != null && mapCenterLocation.location != cameraPositionState.position.target) {
            // move is instant and applies the zoom passed in, so the zoom level is not reset.
            cameraPositionState.move(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(
                        mapCenterLocation.location,
                        zoom
                    )
                )
            )
            // Bounds are recomputed after the move, so the distance reflects the new center.
            viewModel.updateMapBoundsDistance(
                cameraPositionState.projection?.visibleRegion?.latLngBounds,
            )
            onMapCenterOrDistanceChanged?.invoke(
                LocationUpdate(
                    mapCenterLocation.location,
                    System.currentTimeMillis()
                ),
                viewModel.viewDataModel.mapBoundsDistance.value
            )
        }
    }
}
// endregion
