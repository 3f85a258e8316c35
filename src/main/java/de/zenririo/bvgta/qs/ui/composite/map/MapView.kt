/*
 * Draws a map screen with two floating buttons on top of it. MapView passes the whole marker list
 * to MapContainer as clustered markers, finds the selected marker by its id, and turns the MapMode
 * into a map style resource. MapOverlayView places the location button and the map size button,
 * and both are drawn by MapButton. The first press of the location button sets a remembered flag.
 * LocationPermissions reacts to that flag by requesting fine location, and that first press
 * reaches onLocationButton only if the permission is granted.
 */
package de.zenririo.bvgta.qs.ui.composite.map

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.R
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseMapFullscreenIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseMapLocationButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseMapMinimizeIcon
import de.zenririo.bvgta.qs.ui.composite.horizontalSplitView.SelectedRatio
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize
import de.zenririo.ta.ui.theme.colors

@Composable
fun MapView(
    center: LocationUpdate,
    mapMode: MapMode,
    loading: Boolean = false,
    userMarker: MapMarker?,
    selectedMarkerId: String? = null,
    markerList: List<MapMarker>,
    mapSize: SelectedRatio,
    onLocationButton: () -> Unit,
    onMapResizeButton: () -> Unit,
    onMarkerClicked: (MapMarker) -> Unit,
    onMapCenterChanged: (LocationUpdate, Float?) -> Unit,
) {

    // This list is always empty, so MapContainer gets no unclustered markers.
    val markers: List<MapMarker> = emptyList()
    // This remembered flag starts false. Only the overlay's first location press sets it to true,
    // and nothing shown sets it back to false. From then on, presses call onLocationButton
    // directly without asking for the permission again.
    var locationPermissionRequestNeeded by remember { mutableStateOf(false) }

    // Called on every recomposition with the current flag. A denied permission only reports false,
    // so nothing else happens after a denial.
    LocationPermissions(locationPermissionRequestNeeded) { granted ->
        if (granted) {
            onLocationButton()
        }
    }

    // find returns the first marker whose id equals selectedMarkerId, or null if none matches. The
    // size icon depends on mapSize: MAX shows the minimize icon, and any other ratio shows the
    // fullscreen icon.
    MapContainer(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = BdsTokensGlobal.bdsSpace900.dp),
        selectedMarker = markerList.find { selectedMarkerId == it.id },
        mapCenterLocation = center,
        locationMarker = userMarker,
        markers = markers,
        clusteredMarkers = markerList,
        themeResourceId = getMapModeTheme(mapMode),
        onMapCenterOrDistanceChanged = onMapCenterChanged,
        onMapMarkerClicked = onMarkerClicked,
        overlay = {
            MapOverlayView(
                loading = loading,
                changeMapSizeButtonData = if (mapSize == SelectedRatio.MAX) PurchaseMapMinimizeIcon() else PurchaseMapFullscreenIcon(),
                onLocationButton = {
                    // First click only requests the permission; later clicks trigger the location action
                    if (locationPermissionRequestNeeded == false) {
                        locationPermissionRequestNeeded = true
                    } else {
                        onLocationButton()
                    }

                },
                onChangeMapSizeButton = onMapResizeButton,
            )
        }
    )
}

@Composable
private fun MapOverlayView(
    loading: Boolean = false,
    locationButtonData: BdsIconData = PurchaseMapLocationButtonIcon(),
    changeMapSizeButtonData: BdsIconData = PurchaseMapFullscreenIcon(),
    onLocationButton: () -> Unit,
    onChangeMapSizeButton: () -> Unit,
) {
    // TopStart only sets the default alignment. Each button sets its own corner with align.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the location button receives busy, so loading swaps its icon for the animation
        // while the size button keeps its icon.
        MapButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 4.dp)
                .alpha(0.8f),
            busy = loading,
            onClick = onLocationButton,
            iconData = locationButtonData,
        )
        MapButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 4.dp, bottom = 148.dp)
                .alpha(0.8f),
            onClick = onChangeMapSizeButton,
            iconData = changeMapSizeButtonData,
        )
    }
}

@Composable
private fun MapButton(
    modifier: Modifier = Modifier,
    busy: Boolean = false,
    onClick: () -> Unit,
    iconData: BdsIconData
) {
    // Remembered so the same source is kept across recompositions. The button reports presses into
    // it, and collectIsPressedAsState turns those presses into state that recolors the button
    // while it is held.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()


    // The 53 dp box minus 8 dp padding on each side leaves a 37 dp button. Content color matches
    // the container color, so the icon relies on the color it is given explicitly below.
    ElevatedButton(
        onClick = onClick,
        modifier = modifier
            .width(53.dp)
            .height(53.dp)
            .padding(8.dp),
        colors = ButtonColors(
            containerColor = if (isPressed.value) {
                MaterialTheme.colors.bdsColorBackgroundDisabled
            } else {
                MaterialTheme.colors.bdsColorBackgroundElevated
            },
            contentColor = if (isPressed.value) {
                MaterialTheme.colors.bdsColorBackgroundDisabled
            } else {
                MaterialTheme.colors.bdsColorBackgroundElevated
            },
            disabledContainerColor = MaterialTheme.colors.bdsColorBackgroundElevated,
            disabledContentColor = MaterialTheme.colors.bdsColorBackgroundElevated,
        ),
        shape = RoundedCornerShape(2.dp),
        contentPadding = PaddingValues(0.dp),
        interactionSource = interactionSource
    )
    {
        // With busy false the icon is drawn in the on-accent foreground color. With busy true it
        // is replaced by an endlessly looping animation.
        if (!busy) {
            BdsIconVariableSize(
                iconData = iconData,
                color = MaterialTheme.colors.bdsColorForegroundOnAccent,
                size = BdsTokensGlobal.bdsSpace700.dp
            )
        } else {
            // The animation asset follows the system dark theme, not the MapMode passed to
            // MapView.
            val isDarkMode = isSystemInDarkTheme()
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset(if (isDarkMode) "bds-heart-line-dark_fast.json" else "bds-heart-line_fast.json")
            )
            // The composition is null until the asset loads, and during that time the animation
            // shows nothing.
            LottieAnimation(
                modifier = Modifier.size(BdsTokensGlobal.bdsSpace600.dp),
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
        }
    }
}

@Composable
private fun LocationPermissions(request: Boolean, onChange: (Boolean) -> Unit) {
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { permissionGranted ->
            onChange(permissionGranted)
        }
    )
    // Keyed on request, so the effect restarts only when the flag changes. It launches the request
    // only when the flag is true, so the change from false to true asks once, and the first
    // composition with false asks nothing.
    LaunchedEffect(request) {
        if (request) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }
}

/**
 * Default maps to null, so MapContainer gets no style resource. Dark and Light each pick their own
 * raw style file.
 */
fun getMapModeTheme(mode: MapMode): Int? = mode.let {
    when (it) {
        MapMode.Dark -> R.raw.mapstyle_dark
        MapMode.Light -> R.raw.mapstyle_light
        MapMode.Default -> null
    }
}
