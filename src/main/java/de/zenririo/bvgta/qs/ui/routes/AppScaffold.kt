/*
 * Wraps a screen's content in a shared scaffold. It collects login, session-error, snackbar and
 * language state from the injected view model and derives scroll and loading flags. It provides
 * the language setup and the dynamic asset environment as composition locals, then hands
 * everything to AppScaffoldContent and invokes the composable that call returns. Snackbar messages
 * queued for a route are shown once that route is the current destination, and the queue is
 * cleared when the scaffold leaves composition. BottomNavigation draws a fixed three-tab bar with
 * localized labels.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.TabbarMyTicketsActiveIcon
import de.zenririo.bvgta.qs.persistence.preferences.TabbarMyTicketsIcon
import de.zenririo.bvgta.qs.persistence.preferences.TabbarProfileActiveIcon
import de.zenririo.bvgta.qs.persistence.preferences.TabbarProfileIcon
import de.zenririo.bvgta.qs.persistence.preferences.TabbarPurchaseActiveIcon
import de.zenririo.bvgta.qs.persistence.preferences.TabbarPurchaseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.bottomTabBar.BottomTabBarItem
import de.zenririo.bvgta.qs.ui.composite.bottomTabBar.BottomTabBarView
import de.zenririo.ta.ui.atomic.bdsIcon.DynamicAssetEnvironment
import de.zenririo.ta.ui.atomic.bdsIcon.LocalDynamicAssetEnvironment
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import org.koin.androidx.compose.koinViewModel

/**
 * The view model comes from Koin and the nav controller from LocalRootNavController unless the
 * caller passes them, so both defaults need their providers in scope.
 */
@Composable
fun AppScaffold(
    titleKey: String? = null,
    topBarBackgroundColor: Color? = null,
    hasBottomNavigation: Boolean = false,
    showTopShadow: Boolean? = null,
    showBottomShadow: Boolean = true,
    viewModel: AppScaffoldViewModel = koinViewModel(),
    snackbarHost: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    isLoading: Boolean = false,
    coverHeight: Dp? = null,
    scrollState: ScrollState? = null,
    lazyListState: LazyListState? = null,
    loadingTextKey: String? = null,
    navCtrl: NavController = LocalRootNavController.current,
    isScrollable: Boolean = false,
    onBackButton: (() -> Unit)? = null,
    onPullToRefresh: (() -> Unit)? = null,
    bottomContent: (@Composable (Map<String, String>) -> Unit)? = null,
    content: @Composable () -> Unit
) {

    val loginInProgress = viewModel.viewDataModel.loginInProgress.collectAsStateWithLifecycle()


    // Starts false, or at its saved value after recreation, and is only updated by the effect
    // below. After composition it follows isLoading, so within the composition where isLoading
    // changes it still holds the previous value.
    val isLoadingActive = rememberSaveable {
       mutableStateOf(false)
    }

    LaunchedEffect(isLoading) {
        isLoadingActive.value = isLoading
    }

    // SnackBar
    val snackbarHostState = remember { SnackbarHostState() }
    // These two are passed on to the content as they are, without collecting them here.
    val showSnackBar = viewModel.viewDataModel.showSnackBar
    val snackBarData = viewModel.viewDataModel.snackBarData
    val conditionalSnackMessages by viewModel.viewDataModel.conditionalSnackMessages.collectAsStateWithLifecycle()

    // Without a caller-supplied state an internal one is used. isScrolled is false at offset 0 and
    // true from offset 1 on.
    val scrlState = scrollState ?: rememberScrollState()
    // remember has no keys, so the derived state keeps reading the scroll state captured in the
    // first composition.
    val isScrolled = remember {
        derivedStateOf {
            scrlState.value > 0
        }
    }

    // Reads the first visible item index and the offset within it, and is always false without a
    // lazy list state.
    val isScrolledLazy = remember {
        derivedStateOf {
            if(lazyListState != null) {
               lazyListState.firstVisibleItemIndex > 0 || lazyListState.firstVisibleItemScrollOffset > 0
            } else {
                false
            }
        }
    }

    // Language
    val language by viewModel.viewDataModel.languageFlow.collectAsStateWithLifecycle(null)
    // Kept as a State object rather than unwrapped, because the content receives it whole as its
    // locals.
    val languageMap = viewModel.viewDataModel.languageMapFlow.collectAsStateWithLifecycle(emptyMap())

    // Dynamic Assets
    val darkTheme: Boolean = isSystemInDarkTheme()
    // The language key is null until the language flow emits, since that flow is collected with a
    // null initial value.
    val assetEnv = DynamicAssetEnvironment(darkTheme, language?.languageKey)
    val langSetup = LanguageSetup(language, languageMap.value)
    // Refreshing is driven directly by isLoading. Without a refresh callback an empty lambda is
    // used so the state can still be built, and the indicator rests 4 dp from the top while
    // refreshing.
    val pullRefreshState = rememberPullRefreshState(isLoading, onRefresh = onPullToRefresh ?: {}, refreshingOffset = 4.dp)

    val sessionError = viewModel.viewDataModel.sessionError.collectAsStateWithLifecycle()

    // Clears queued snack messages and the current snackbar when this scaffold leaves composition,
    // so they are not shown on a later screen.
    DisposableEffect(Unit){
        onDispose {
            viewModel.clearSnackMessageQueue()
            // Runs after the queue is cleared, so the view model's own cleanup sees an empty
            // queue.
            viewModel.onDispose()
        }
    }

    // Show a queued snack message once its target route is the current destination
    LaunchedEffect(conditionalSnackMessages) {
        // The effect re-runs only when the queued list changes, not on navigation. With messages
        // queued for routes A and B while B is current, B's message is shown and then the whole
        // queue is cleared, A's message included. With no match the queue is left as it is.
        val data = conditionalSnackMessages.find { data -> data.onRoute == navCtrl.currentBackStackEntry?.destination?.route}
        if (data != null) {
            viewModel.showSnackBar(data.data)
            viewModel.clearSnackMessageQueue()
        }
    }

    // The language setup is provided outside the asset environment, and both reach everything
    // AppScaffoldContent composes.
    CompositionLocalProvider(
        LocalLanguageSetup provides langSetup,
    ) {
        CompositionLocalProvider(
            LocalDynamicAssetEnvironment provides assetEnv,
        ) {
            // AppScaffoldContent returns a composable, and the trailing parentheses invoke it
            // right away in this scope.
            AppScaffoldContent(
                viewModel = viewModel,
                snackbarHostState = snackbarHostState,
                showSnackBar = showSnackBar,
                snackBarData = snackBarData,
                locals = languageMap,
                sessionError = sessionError,
                navCtrl = navCtrl,
                snackbarHost = snackbarHost,
                coverHeight = coverHeight,
                titleKey = titleKey,
                topBarBackgroundColor = topBarBackgroundColor,
                onBackButton = onBackButton,
                actions = actions,
                bottomContent = bottomContent,
                hasBottomNavigation = hasBottomNavigation,
                showTopShadow = showTopShadow,
                showBottomShadow = showBottomShadow,
                isScrollable = isScrollable,
                onPullToRefresh = onPullToRefresh,
                isScrolled = isScrolled,
                isScrolledLazy = isScrolledLazy,
                pullRefreshState = pullRefreshState,
                scrlState = scrlState,
                isLoadingActive = isLoadingActive,
                loadingTextKey = loadingTextKey,
                content = content,
                isLoading = isLoading,
                loginInProgress = loginInProgress
            )()
        }
    }
}

/**
 * Draws nothing when visible is false, so the bar takes no space by default.
 */
@Composable
internal fun BottomNavigation(
    visible: Boolean = false,
    languageMap: Map<String, String>?
) {
    if(visible) {
        // The bar is held to a fixed 56 dp height with its content aligned to the top start.
        Box(
           modifier = Modifier
               .height(56.dp),
           contentAlignment = Alignment.TopStart
        ) {
            // The tabs are always ticket, buy and profile, in that order. Each label is looked up
            // by key in languageMap, and each tab pairs an active icon with an inactive one. The
            // list is rebuilt on every recomposition.
            BottomTabBarView(
                tabs = mutableListOf(
                    BottomTabBarItem(
                        TranslationDataManager.localize(languageMap, "tabbar-tickets"),
                        Screens.TabTickets.route,
                        TabbarMyTicketsActiveIcon(),
                        TabbarMyTicketsIcon()
                    ),
                    BottomTabBarItem(
                        TranslationDataManager.localize(languageMap, "tabbar-buy"),
                        Screens.TabShop.route,
                        TabbarPurchaseActiveIcon(),
                        TabbarPurchaseIcon()
                    ),
                    BottomTabBarItem(
                        TranslationDataManager.localize(languageMap, "tabbar-profile"),
                        Screens.TabProfile.route,
                        TabbarProfileActiveIcon(),
                        TabbarProfileIcon()
                    ),
                )
            )
        }
    }
}
