/*
 * Renders the app's screen frame. It turns the shared snackbar state into a localized snackbar,
 * reacts to session errors, and lays out a Scaffold with top bar, bottom content, snackbar host
 * and padded body. It can then add a click-blocking cover and a login loading modal on top. Each
 * part is a helper object that is built and invoked at once, and each is handed the State holders,
 * not their values. viewModel.hideSnackBar is passed as the snackbar's close callback.
 */
package de.zenririo.bvgta.qs.ui.routes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.states.SessionError
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModal
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState
import de.zenririo.bvgta.qs.ui.composite.snackbars.ShowSnackBar
import de.zenririo.ta.ui.theme.colors

/**
 * Inhalt des AppScaffold: Snackbar, Session-Fehlerbehandlung, Scaffold,
 * optionale Abdeckung und Lade-Overlay.
 */
internal class AppScaffoldContent(
    val viewModel: AppScaffoldViewModel,
    val snackbarHostState: SnackbarHostState,
    val showSnackBar: MutableState<Boolean>,
    val snackBarData: MutableState<SnackBarData?>,
    val locals: State<Map<String, String>>,
    val sessionError: State<SessionError?>,
    val navCtrl: NavController,
    val snackbarHost: (@Composable () -> Unit)?,
    val coverHeight: Dp?,
    val titleKey: String?,
    val topBarBackgroundColor: Color?,
    val onBackButton: (() -> Unit)?,
    val actions: @Composable RowScope.() -> Unit,
    val content: @Composable () -> Unit,
    val isLoading: Boolean,
    val bottomContent: (@Composable (Map<String, String>) -> Unit)?,
    val hasBottomNavigation: Boolean,
    val showTopShadow: Boolean?,
    val showBottomShadow: Boolean,
    val isScrollable: Boolean,
    val onPullToRefresh: (() -> Unit)?,
    val isScrolled: State<Boolean>,
    val isScrolledLazy: State<Boolean>,
    val pullRefreshState: PullRefreshState,
    val scrlState: ScrollState,
    val isLoadingActive: MutableState<Boolean>,
    val loadingTextKey: String?,
    val loginInProgress: State<Boolean>,
) {
    /**
     * Reads several State holders during composition, so a change to showSnackBar, snackBarData,
     * locals, sessionError or loginInProgress recomposes this frame.
     */
    @Composable
    operator fun invoke() {
        val shouldShow by showSnackBar
        // With no snackBarData, delay falls back to 0 and withDismissAction stays null, which is
        // passed on unchanged.
        val delay = snackBarData.value?.delay ?: 0L
        val withDismissAction = snackBarData.value?.withDismissAction
        // The empty fallback fails the isNotEmpty check below, so absent data is never sent to
        // localize.
        val messageText = snackBarData.value?.message ?: ""
        // Messages containing "-" are treated as translation keys
        val localizedMessage = if (messageText.isNotEmpty() && messageText.contains("-")) {
            // A message such as "a-b" is looked up in the current locals map, while a message
            // without a dash is shown verbatim.
            TranslationDataManager.localize(locals.value, messageText)
        } else {
            messageText
        }
        val actionLabel = snackBarData.value?.actionLabel
        // Short is used whenever the data leaves duration unset.
        val duration = snackBarData.value?.duration ?: SnackbarDuration.Short

        // Runs before the Scaffold in the same composition, so the snackbar host state can be
        // updated even when a custom snackbarHost is supplied.
        ShowSnackBar(
            show = shouldShow,
            snackbarHostState = snackbarHostState,
            delay = delay,
            message = localizedMessage,
            actionLabel = actionLabel,
            withDismissAction = withDismissAction,
            duration = duration,
            onClosed = viewModel::hideSnackBar,
        )

        // Keyed by the error value, so the effect restarts only when that value changes by
        // equality. The same error set twice in a row is handled once, unless another value comes
        // in between.
        LaunchedEffect(sessionError.value) {
            // Passes the State itself rather than its value, so the effect can read the current
            // error when it runs.
            AppScaffoldSessionErrorEffect(navCtrl, viewModel, sessionError, locals).invoke()
        }

        // The outer Box fills the whole screen with the elevated background. That colour shows
        // through under the system-bar padding the Scaffold applies.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.bdsColorBackgroundElevated),
            contentAlignment = Alignment.TopStart,
        ) {
            // The insets are set on the Scaffold's modifier, so its bars and body sit inside the
            // system bars. A non-null snackbarHost replaces the default host completely.
            Scaffold(
                modifier = Modifier
                    .navigationBarsPadding()
                    .statusBarsPadding(),
                topBar = { AppScaffoldTopBar(titleKey, topBarBackgroundColor, onBackButton, actions, locals)() },
                bottomBar = { AppScaffoldBottomContent(bottomContent, hasBottomNavigation, locals)() },
                snackbarHost = snackbarHost ?: { AppScaffoldSnackbarHost(snackbarHostState, snackBarData)() },
                content = { paddingValues ->
                  AppScaffoldPaddingContent(
                    paddingValues,
                    showTopShadow,
                    showBottomShadow,
                    isScrollable,
                    onPullToRefresh,
                    isScrolled,
                    isScrolledLazy,
                    pullRefreshState,
                    scrlState,
                    isLoadingActive,
                    loadingTextKey,
                    locals,
                    content,
                    isLoading,
                  )
                },
            )

            // Drawn after the Scaffold and from the top edge, so it covers the top bar and content
            // within the given height. Taps in that strip reach the empty onClick, not the views
            // beneath.
            coverHeight?.let { height ->
                // Semi-transparent cover that swallows clicks
                val coverInteractionSource = remember { MutableInteractionSource() }
                // remember keeps one interaction source across recompositions, and indication =
                // null removes the ripple.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height)
                        .background(BdsTokensGlobal.bdsColorPaletteGrey500.copy(alpha = 0.3f))
                        .clickable(
                            interactionSource = coverInteractionSource,
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {}
            }

            // Only loginInProgress drives this modal. isLoading and isLoadingActive go to the
            // padding content instead.
            val loadingAnimationState =
                if (loginInProgress.value) LoadingAnimationModalState.LOADING else LoadingAnimationModalState.HIDDEN
            // As the last child of the Box, the modal is drawn above the Scaffold and the cover.
            LoadingAnimationModal(loadingAnimationState, locals.value)
        }
    }
}
