/*
 * Builds the stop-picking screen: a map pane above a stop list or search sheet, split by a
 * draggable ratio that the view model holds. StopsView reads its state from the view model's
 * viewDataModel, collects its flows with lifecycle awareness and hands them to the map and sheet
 * composables. It delays the map by two seconds and, when the split is at its maximum, asks the
 * scaffold to cover the status bar and top bar height. popBackWithResult returns the confirmed
 * stop id to the previous screen. BottomResultView and its headline give the lower panels a shared
 * layout: a title with an optional back button, then content or a loader, then optional actions.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.stops

import android.graphics.Rect
import androidx.compose.animation.animateContentSize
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
import androidx.compose.material3.MaterialTheme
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
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.NavbarArrowBackIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager.Companion.localize
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.animatedLoadingView.AnimatedLoadingView
import de.zenririo.bvgta.qs.ui.composite.dialog.getActivityWindow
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

@Composable
fun StopsView(
    controller: NavController = LocalRootNavController.current,
    model: StopsViewModel = koinViewModel(),
) {
    // Each value below is taken once from the view model's viewDataModel per composition. Only the
    // flow-backed ones are collected here, and they are collected only while the lifecycle is at
    // least STARTED.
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
    // Starts as Dp.Unspecified and is handed to the split view's bottom-resize callback, which is
    // built from this state.
    val bottomContentHeight = remember { mutableStateOf(Dp.Unspecified) }

    // The search text is remembered here, above the sheet, so it survives recompositions of the
    // sheet. It still resets when this screen leaves composition.
    val textState = remember { mutableStateOf(TextFieldValue("")) }
    val mapShouldBeVisible = remember { mutableStateOf(false) }
    // The map is composed only 2000 ms after this screen enters composition. Until then the map
    // pane shows a loader. Keying on Unit means the delay runs once per entry, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        delay(2000)
        mapShouldBeVisible.value = true
    }

    // This height is only set when the split is at SelectedRatio.MAX; otherwise null is passed as
    // coverHeight. For example, a 24 dp status bar plus a 56 dp top bar gives 80 dp.
    val topAppBarModifier: Dp? =
        if (bottomToTopRatio.value == SelectedRatio.MAX)
            calcStatusBarHeight() + MaterialTheme.topBar.height
        else null

    AppScaffold(
        titleKey = "purchase-map-navbar-heading",
        coverHeight = topAppBarModifier,
        onBackButton = {
            controller.navigateUp()
        }
    ) {
        // A missing locals map falls back to an empty map, so localize lookups still get a map.
        val locals = LocalLanguageSetup.current.locals ?: mapOf()

        // Map above, stop list below; the split ratio lives in the view model.
        HorizontalSplitView(
            modifier = Modifier.imePadding(),
            ratio = bottomToTopRatio.value,
            onRatioChanged = StopsViewUpdateRatioLambda(model),
            onBottomHeightResized = StopsViewBottomHeightLambda(bottomContentHeight),
            upperContent = {
                StopsViewMapContent(
                    model,
                    viewDataModel,
                    locals,
                    mapShouldBeVisible,
                    locationIsUpdating,
                    currentMapCenterLocation,
                    selectedLocationStopResult,
                    mode,
                    mapStopsMarkers,
                    userMarker,
                )()
            },
            lowerContent = {
                StopsViewSheetContent(
                    requestsAreLoading = requestsAreLoading,
                    searchMode = searchMode,
                    locals = locals,
                    viewModel = model,
                    navController = controller,
                    currentUserLocation = currentUserLocation,
                    locationStopList = userLocationStopResults,
                    selectedLocationStop = selectedLocationStopResult,
                    queryStopResults = queryStopResults,
                    textState = textState,
                )
            },
        )
    }
}

/**
 * Returns the status bar height as the top inset of the window's visible display frame. If there
 * is no activity window, rect stays all zero and the result is 0 dp.
 */
@Composable
private fun calcStatusBarHeight(): Dp {
    val rect = Rect()
    getActivityWindow().apply {
        this?.decorView?.getWindowVisibleDisplayFrame(rect)
    }
    val statusBarHeight = rect.top.dp

    // rect.top is in pixels, scale it down by the display density
    return LocalContext.current.let {
        // densityDpi / 160 is the dp-to-pixel factor. For example, rect.top = 63 px on a 420 dpi
        // screen gives 63 / 2.625 = 24 dp. The earlier .dp only wraps the pixel count, so the
        // division is what turns it into real dp.
        val density = it.resources.displayMetrics.densityDpi / 160f
        statusBarHeight / density
    }
}

/**
 * Asks the view model to confirm the selection and receives the stop id in a callback. On a
 * non-null id, the id is stored under "stopId" in the previous back stack entry's savedStateHandle
 * and this screen is popped. On a null id, nothing happens and the screen stays open.
 */
internal fun popBackWithResult(viewModel: StopsViewModel, navController: NavController) {
    viewModel.onConfirmSelectedStop { stopId ->
        if (stopId != null) {
            // The id must be set before popBackStack, so the previous entry already has it when it
            // resumes. If there is no previous entry, the id is dropped, but the pop still runs.
            navController.previousBackStackEntry?.savedStateHandle?.set("stopId", stopId)
            navController.popBackStack()
        }
    }
}

/**
 * Lays out a lower panel. A back button appears only when onBackButton is non-null. isLoading
 * swaps the content for a localized loader. actions, which default to an empty lambda, go below
 * the content; passing null leaves them out.
 */
@Composable
internal fun BottomResultView(
    titleLabel: String,
    isLoading: Boolean = false,
    onBackButton: (() -> Unit)? = null,
    actions: (@Composable ColumnScope.() -> Unit)? = {},
    content: @Composable () -> Unit,
) {
    val locals = LocalLanguageSetup.current.locals ?: mapOf()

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
        // The gap below the headline uses bdsSpace400 when a back button is shown and bdsSpace500
        // otherwise.
        Spacer(Modifier.height(if (onBackButton != null) BdsTokensGlobal.bdsSpace400.dp else BdsTokensGlobal.bdsSpace500.dp))
        // weight(1f) gives this box the height left after the headline, the spacer and the
        // actions. animateContentSize animates the size change when switching between the loader
        // and the content.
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
            if (isLoading) {
                AnimatedLoadingView(
                    loading = true,
                    text = localize(locals, "purchase-map-loading-screen"),
                    backgroundColor = MaterialTheme.colors.bdsColorBackgroundElevated,
                ) {}
            } else {
                content()
            }
        }
        // Invoked with the Column as receiver, so the actions are placed as further column
        // children below the weighted box.
        actions?.invoke(this)
    }
}

/**
 * showBackButton and onCancel are separate parameters. The button is drawn whenever showBackButton
 * is true, even if onCancel is null, in which case a click does nothing.
 */
@Composable
private fun BottomViewHeadline(
    modifier: Modifier = Modifier,
    showBackButton: Boolean = false,
    onCancel: (() -> Unit)?,
    title: String,
) {
    // The row is bdsSpace900 tall with a back button and a fixed 26 dp without one.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(if (showBackButton) BdsTokensGlobal.bdsSpace900.dp else 26.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title and the button share one Box, so the full-width title is centred across the
        // whole row. The button is overlaid at the start edge rather than pushing the title aside.
        Box(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = BdsTokensGlobal.bdsSpace300.dp),
            contentAlignment = Alignment.Center
        ) {
            // The style and alignment switch together with showBackButton: bold 300 and centred
            // with a button, compact bold 400 and start-aligned without one.
            BdsText(
                modifier = Modifier.fillMaxWidth(),
                text = title,
                style = if (showBackButton) MaterialTheme.typo.bdsText300NormalBold else MaterialTheme.typo.bdsText400CompactBold,
                textAlign = if (showBackButton) TextAlign.Center else TextAlign.Start
            )

            if (showBackButton) {
                BdsTopBarButton(
                    modifier = Modifier.align(
                        Alignment.CenterStart,
                    ),
                    size = BdsIconSize.medium,
                    iconData = NavbarArrowBackIcon(),
                    onClick = {
                        onCancel?.invoke()
                    }
                )
            }
        }
    }
}
