package de.zenririo.bvgta.qs.ui.routes.shop.stops

import android.graphics.Rect
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Navigation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.localRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.NavbarArrowBackIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager.Companion.localize
import de.zenririo.bvgta.qs.persistence.preferences.localLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.animatedLoadingView.AnimatedLoadingView
import de.zenririo.bvgta.qs.ui.composite.dialog.activityWindow
import de.zenririo.bvgta.qs.ui.composite.horizontalSplitView.HorizontalSplitView
import de.zenririo.bvgta.qs.ui.composite.horizontalSplitView.SelectedRatio
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsTopBarButton.BdsTopBarButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.topBar
import de.zenririo.ta.ui.theme.typo
import kotlinx.coroutines.delay
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StopsView(
    controller: NavController = localRootNavController.current,
    model: StopsViewModel = koinViewModel(),
) {
    val viewDataModel = model.viewDataModel

    val mode = viewDataModel.mode
    val currentMapCenterLocation = viewDataModel.currentMapCenterLocation
    val userMarker = viewDataModel.userMarker
    val mapStopsMarkers = viewDataModel.mapStopsFlow.collectAsStateWithLifecycle()
    val userLocationStopResults =
        viewDataModel.userLocationStopResults.collectAsStateWithLifecycle()
    val queryStopResults =
        viewDataModel.queryStopResults.collectAsStateWithLifecycle()
    val currentUserLocation =
        viewDataModel.currentUserLocation.collectAsStateWithLifecycle()
    val selectedLocationStopResult = viewDataModel.selectedLocationStopResult
    val searchMode = viewDataModel.searchMode
    val requestsAreLoading = viewDataModel.requestsAreLoading
    val locationIsUpdating = viewDataModel.locationIsUpdating

    val bottomToTopRatio = viewDataModel.bottomToTopRatio
    // Updated from the split view every time the list pane reports a new height. It starts
    // unspecified until the first report.
    val bottomContentHeight = remember { mutableStateOf(Dp.Unspecified) }

    // Holds a full TextFieldValue, not just a String, so cursor and selection survive
    // recomposition. Only the plain text is passed on to the search.
    val textState = remember { mutableStateOf(TextFieldValue("")) }
    val mapShouldBeVisible = remember { mutableStateOf(false) }
    // The map is composed only 2000 ms after this screen enters composition. Until then the map
    // pane stays empty. Keying on Unit means the delay runs once per entry, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        delay(2000)
        mapShouldBeVisible.value = true
    }

    // The explicit height, status bar plus top bar, is passed only while the split view is at
    // SelectedRatio.MAX. Any other ratio passes null.
    val topAppBarModifier: Dp? =
        if (bottomToTopRatio.value == SelectedRatio.MAX)
            calcStatusBarHeight() + MaterialTheme.topBar.height
        else null

    AppScaffold(
        topBarLabel = "purchase-map-navbar-heading",
        showTopAppBar = true,
        topAppBarHeight = topAppBarModifier,
        onNavigateUp = {
            controller.navigateUp()
        }
    ) {
        // Falls back to an empty map when no language setup is loaded, so every localize call
        // below gets the same empty map.
        val locals = localLanguageSetup.current.locals ?: mapOf()

        HorizontalSplitView(
            modifier = Modifier.imePadding(),
            selectedRatio = bottomToTopRatio.value,
            onBottomToTopRatioChanged = { model.viewDataModel.applyAction(it) },
            onBottomContentHeightUpdated = { bottomContentHeight.value = it },
            mapPaneContent = {
                // MAIN MAP

                val mapTileSource =
                    if (BuildConfig.DEBUG) CartoMapTileProvider() else BvgtaOsmMapTileProvider()

                AnimatedVisibility(
                    visible = mapShouldBeVisible.value,
                    enter = fadeIn(),
                ) {
                    // needsUpdate is true whenever the combined flow has emitted a non-null value.
                    // The initial null given to collectAsStateWithLifecycle keeps it false until
                    // the first emission.
                    TravelAppMap(
                        needsUpdate = getLastModifiedFlow(
                            viewDataModel.currentUserLocation,
                            viewDataModel.currentMapCenterLocation,
                            viewDataModel.selectedLocationStopResult
                        ).collectAsStateWithLifecycle(null).value != null,
                        isDarkTheme = !MaterialTheme.colors.isLight,
                        locationIsFetching = locationIsUpdating.value,
                        mapMode = mode.value,
                        center = currentMapCenterLocation.value,
                        selectedStop = selectedLocationStopResult.value,
                        userLocationMarker = userMarker.value,
                        dynamicMapStopsMarkerProvider = mapStopsMarkers.value,
                        modifier = Modifier,
                        mapTileProvider = mapTileSource,
                        languageLocals = locals,
                        listener = { if (it == MapEvent.MapLongPress) model.viewDataModel.applyAction( StopsAction.OnMapLongPress) },
                        mapStopsClickedListener = { model.viewDataModel.applyAction(StopsAction.OnSelectMapStopMarker(it)) },
                        onStartBoundsChanged = { model.viewDataModel.applyAction(StopsAction.OnMapMove) },
                    )
                    // This overlay is nested inside the map's visibility block. It can therefore
                    // only appear after the delayed map has been shown.
                    AnimatedVisibility(
                        visible = locationIsUpdating.value,
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        AnimatedLoadingView(
                            modifier = Modifier.padding(bottom = 60.dp, end = 80.dp),
                            showProgress = true,
                            loadingText = locals.localize("purchase-map-search-for-location"),
                            animationRaw = R.raw.raw_travelapp_anim_location_search,
                            tintColor = androidx.compose.ui.graphics.Color.White
                        ) {}
                    }
                }

            },
            listPaneContent = {

                // BOTTOM LIST AREA
                BottomBarTravelAppSearchWrapper(
                    mode = searchMode.value,
                    isLoading = requestsAreLoading.value,
                    isLoadingLocale = locals.localize("purchase-map-loading-screen"),
                    hintLabelLocale = locals.localize("purchase-map-searchbar-placeholder"),
                    travelPositionalLabelLocale = locals.localize("purchase-map-travel-point-section-headline"),
                    currentLocationLabelLocale = locals.localize("purchase-map-current-location"),
                    emptyHintLabelLocale = {
                        locals.localize("purchase-map-search-no-result")
                    },
                    currentUserLocation = currentUserLocation.value,
                    onFetchUserCurrentPosition = { model.viewDataModel.applyAction(StopsAction.OnTouch()) },
                    travelDatePickerState = { _, _ -> },
                    currentStopResultsForQueries = queryStopResults.value,
                    currentUserLocationStopResults = userLocationStopResults.value,
                    selectedStopResult = selectedLocationStopResult.value,
                    searchText = textState.value,
                    onSearchTextChanged = {
                        textState.value = it
                        model.launchSearch(it.text)
                    },
                    onTBTempDateTimePickerDateChanged = { _, _ -> },
                    onClickCurrentLocationResult = {
                        // immediate navigation
                        popBackWithResult(model, controller)
                    },
                    onClickStopResult = { stopResult ->
                        model.viewDataModel.applyAction(StopsAction.OnTouch(stopResult))
                    }
                ) { travelSearchState ->
                    BottomResultView(
                        titleLabel = travelSearchState?.let {
                            // When a search state exists but has no travel-points label, the title
                            // is "...". The localized query-screen title is used only when there
                            // is no search state at all.
                            travelSearchState.travelPointsLabel ?: "..."
                        } ?: run {
                            locals.localize("purchase-map-station-search-query-screen")
                        },
                        isLoading = requestsAreLoading.value,
                        onBackButton = travelSearchState?.let {
                            {
                                // onBackButton is non-null only while a search state exists. A
                                // null value makes BottomResultView hide the back button.
                                model.viewDataModel.applyAction(StopsAction.Down)
                            }
                        },
                        actions = {
                            travelSearchState?.also { state ->
                                if (state.travelPointsLabel != null) {
                                    // The time picker and the chip/button row below are only shown
                                    // once the state has a travel-points label.
                                    AnimatedVisibility(
                                        visible = state.departureTimePickerMode, enter = scaleIn(
                                            animationSpec = spring(Spring.DampingRatioMediumBouncy)
                                        ),
                                        exit = scaleOut(),
                                    ) {
                                        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
                                        Column(Modifier.padding(horizontal = BdsTokensGlobal.bdsSpace500.dp)) {
                                            HorizontalDivider()
                                        }
                                        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace200.dp))

                                        // Uses the temporary picker date if one is set, otherwise
                                        // the date from the user-location state.
                                        de.zenririo.ta.ui.atomic.dateTimePicker.BdsDateTimePicker(
                                            modifier = Modifier,
                                            initialDate = state.currentTempTravelPickerDate
                                                ?: state.currentUserLocationTravelPickerDate,
                                            initialDepartureTimeMode = state.currentDepartureMode?.mode,
                                            title = locals.localize("purchase-map-select-time-section-label"),
                                            updateTitle = locals.localize("purchase-map-select-time-section-update-button"),
                                            onUpdate = { pickerDate, departureTimeMode ->
                                                model.viewDataModel.applyAction(StopsAction.TimePickerUpdate(pickerDate, departureTimeMode))
                                            },
                                            onClose = {
                                                model.viewDataModel.applyAction(StopsAction.CloseTimePicker)
                                            },
                                            timePickerState = rememberTimePickerState(
                                                is24Hour = true
                                            ),
                                        )
                                    }

                                    Spacer(Modifier.height(BdsTokensGlobal.bdsSpace500.dp))

                                    Row(
                                        modifier =
                                            Modifier
                                                .padding(
                                                    horizontal = BdsTokensGlobal.bdsSpace400.dp,
                                                    vertical = BdsTokensGlobal.bdsSpace100.dp
                                                )
                                                .fillMaxWidth(),
                                        horizontalArrangement =
                                            Arrangement.spacedBy(BdsTokensGlobal.bdsSpace500.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // The chip and the confirm button share the row at a 1:2
                                        // weight ratio.
                                        SelectableChip(
                                            modifier = Modifier.weight(1f),
                                            text = state.currentTravelPickerDepartureMode?.localized
                                                ?: "...",
                                            displayIcon = Icons.Default.Navigation,
                                            isSelected = state.departureTimePickerMode,
                                            onSelect = {
                                                model.viewDataModel.applyAction(StopsAction.OpenTimePicker)
                                            }
                                        )
                                        // Falls back to the localized default label when the state
                                        // has no confirmLabel. Enabling and the click action come
                                        // entirely from the state.
                                        de.zenririo.ta.ui.atomic.button.BdsButton(
                                            modifier = Modifier.weight(2f),
                                            label = state.confirmLabel
                                                ?: locals.localize("purchase-map-select-travel-point-button-label"),
                                            leftIcon = null,
                                            enabled = state.confirmIsEnabled,
                                            appearance = ButtonAppearance.Primary,
                                            onClick = state.onConfirmAction,
                                            labelColor = null,
                                        )
                                    }
                                }
                            }
                        },
                        content = {
                            travelSearchState?.also { state ->

                                if (state.selectedStopResult?.cachedStop?.travelPoint == null) {
                                    // The location-search animation stays visible for as long as
                                    // the selected stop has no cached travel point. That includes
                                    // the case where no stop is selected.
                                    Column {
                                        AnimatedLoadingView(
                                            modifier = Modifier.padding(bottom = 60.dp, end = 80.dp),
                                            showProgress = true,
                                            loadingText = null,
                                            animationRaw = R.raw.raw_travelapp_anim_location_search,
                                            tintColor = androidx.compose.ui.graphics.Color.White
                                        ) {}
                                    }
                                }
                            }
                        }
                    )
                }
            }
        )
    }
}

@Composable
private fun calcStatusBarHeight(): Dp {
    val rect = Rect()
    // With no window, or no decor view, rect stays all zero, so the returned height is 0.dp.
    activityWindow.apply {
        this?.decorView?.getWindowVisibleDisplayFrame(rect)
    }
    // This is still a pixel count wrapped as Dp. It only becomes a real dp value after the
    // division below.
    val statusBarHeight = rect.top.dp

    // rect.top is in pixels, scale it down by the display density
    return LocalContext.current.let {
        // densityDpi over 160 is the pixel-per-dp factor. For example, 420 dpi gives 2.625, so
        // rect.top = 63 px becomes 24 dp.
        val density = it.resources.displayMetrics.densityDpi / 160f
        statusBarHeight / density
    }
}

/**
 * Writes the stop id into the previous back stack entry before popping. After popBackStack that
 * entry is no longer the previous one, so swapping the two steps would lose the result. Nothing
 * happens when the callback delivers a null id. When there is no previous entry, the result is
 * dropped but the pop still runs.
 */
private fun popBackWithResult(viewModel: StopsViewModel, navController: NavController) {
    viewModel.onConfirmSelectedStop { stopId ->
        if (stopId != null) {
            navController.previousBackStackEntry?.savedStateHandle?.set("stopId", stopId)
            navController.popBackStack()
        }
    }
}

@Composable
private fun BottomResultView(
    titleLabel: String,
    isLoading: Boolean = false,
    onBackButton: (() -> Unit)? = null,
    actions: (@Composable ColumnScope.() -> Unit)? = {},
    content: @Composable () -> Unit,
) {
    val locals = localLanguageSetup.current.locals ?: mapOf()

    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomViewHeadline(
            showBackButton = onBackButton != null,
            onCancel = onBackButton,
            title = titleLabel,
        )
        // Uses a smaller gap under the headline when the back button makes the headline taller.
        Spacer(Modifier.height(if (onBackButton != null) BdsTokensGlobal.bdsSpace400.dp else BdsTokensGlobal.bdsSpace500.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                .weight(1f)
                .background(Color.Transparent)
                .animateContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // While loading, the content is not composed at all. It is replaced by the loading
            // view, not drawn over.
            if (isLoading) {
                AnimatedLoadingView(
                    showProgress = true,
                    loadingText = locals.localize("purchase-map-loading-screen"),
                    tintColor = MaterialTheme.colors.bdsColorBackgroundElevated,
                ) {}
            } else {
                content()
            }
        }
        // Actions sit below the Box. Because the Box takes weight(1f), they stay pinned to the
        // bottom of the column while the content area absorbs the remaining height.
        actions?.invoke(this)
    }
}

@Composable
private fun BottomViewHeadline(
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    onCancel: (() -> Unit)?,
    title: String,
) {
    // The row is taller when it has to fit the back button, and a fixed 26.dp otherwise.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(if (showBackButton) BdsTokensGlobal.bdsSpace900.dp else 26.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = BdsTokensGlobal.bdsSpace300.dp),
            contentAlignment = Alignment.Center
        ) {
            // The title spans the full width and is centred when the back button is shown. The
            // button is then overlaid at CenterStart in the same Box, so the text stays centred
            // regardless of the button's width.
            BdsText(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                typo = if (showBackButton) MaterialTheme.typo.bdsText300NormalBold else MaterialTheme.typo.bdsText400CompactBold,
                textAlign = if (showBackButton) TextAlign.Center else TextAlign.Start
            )

            if (showBackButton) {
                BdsTopBarButton(
                    modifier = Modifier.align(
                        Alignment.CenterStart,
                    ),
                    size = BdsIconSize.medium,
                    icon = NavbarArrowBackIcon(),
                    onClick = {
                        onCancel?.invoke()
                    }
                )
            }
        }
    }
}
