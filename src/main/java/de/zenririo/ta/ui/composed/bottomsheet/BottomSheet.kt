/*
 * Shows a modal Material 3 bottom sheet whose visibility follows the caller's isDisplayed flag,
 * mirrored into a saved local flag that decides whether the sheet is in composition at all.
 * Closing runs through three paths: isDisplayed turning false, a dismiss request from the sheet,
 * or the optional top close button. Each path ends with the local flag cleared, and the last two
 * also call onClose. Inside the sheet, a column stacks optional top content, a headline, the body
 * capped to an optional scrollable height, and actions run in that ColumnScope. The body is padded
 * further at the bottom while the soft keyboard is open. BottomSheetAction and BottomSheetHeadline
 * supply matching pieces for that column.
 */
package de.zenririo.ta.ui.composed.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This bottom sheet composable is using the Material 3 bottom sheet composable in the background.
 *
 * @param isDisplayed whether the bottom sheet is shown
 * @param maxContentHeight maximum height of the content; if set, the content becomes scrollable
 * @param showTopCloseButton whether a close button is shown at the top end
 * @param headline String
 * @param topContent composable shown above the headline
 * @param closeIcon icon of the close button
 * @param onClose lambda to execute actions when the bottom sheet is hidden
 * @param actions bottom sheet actions shown below the content
 * @param content composable content inside the bottom sheet
 *
 */
@Composable
public fun BottomSheet(
    isDisplayed: Boolean = false,
    maxContentHeight: Dp? = null,
    showTopCloseButton: Boolean = false,
    headline: String? = null,
    topContent: (@Composable () -> Unit)? = null,
    closeIcon: BdsIconData,
    onClose: (() -> Unit)? = null,
    actions: (@Composable ColumnScope.() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    // Remembered outside the visibility check, so the body's scroll position persists across hide
    // and show as long as BottomSheet itself stays composed.
    val scrollState: ScrollState = rememberScrollState()
    // Scope for the close button's hide animation, which suspends and cannot run from a click
    // lambda directly.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val keyboardVisible: State<Boolean> = rememberKeyboardVisibleState()

    // Saveable so the shown state survives configuration changes; the effect below re-syncs it
    // from isDisplayed when it runs again.
    val openBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Never changed here, so the sheet state always skips the partially expanded stop and opens
    // fully expanded.
    val skipPartiallyExpanded: MutableState<Boolean> = remember { mutableStateOf(true) }
    val bottomSheetState: SheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded.value)

    // Keyed on isDisplayed, so it reruns only when the caller's flag changes, not on every
    // recomposition.
    LaunchedEffect(isDisplayed) {
        if (!isDisplayed) {
            // hide() suspends until the slide-out animation ends. The flag is cleared only
            // afterwards; clearing it first would drop the sheet from composition with no
            // animation.
            bottomSheetState.hide()
        }
        openBottomSheet.value = isDisplayed
    }

    // The sheet is only composed while this flag is true, so clearing it removes the sheet
    // entirely.
    if (openBottomSheet.value) {
        // Keeps just the bottom side of the default sheet insets, so the sheet applies no top or
        // side inset padding itself.
        val windowInsets: WindowInsets =
            with(BottomSheetDefaults.windowInsets) {
                only(WindowInsetsSides.Bottom)
            }
        val colors = MaterialTheme.colors
        // onDismissRequest fires when the sheet asks to close, such as a scrim tap or a swipe
        // down. It clears only the local flag and does not change the caller's isDisplayed.
        ModalBottomSheet(
            onDismissRequest = {
                openBottomSheet.value = false
                onClose?.invoke()
            },
            sheetState = bottomSheetState,
            containerColor = colors.bdsColorBackgroundElevated,
            windowInsets = windowInsets,
            content = {
                Box(
                    modifier =
                        Modifier.navigationBarsPadding()
                            .padding(
                                start = BdsTokensGlobal.bdsSpace400.dp,
                                top = 10.dp,
                                end = BdsTokensGlobal.bdsSpace400.dp,
                                bottom =
                                    if (keyboardVisible.value && actions != null) {
                                        // With the keyboard open and actions present, the bottom
                                        // padding grows to 120dp; otherwise it uses the space
                                        // token.
                                        120.dp
                                    } else {
                                        BdsTokensGlobal.bdsSpace700.dp
                                    },
                            ),
                    content = {
                        if (showTopCloseButton) {
                            // The offset moves the button 28dp upward, past the 10dp top padding,
                            // so it sits above the content box. On click it animates the sheet
                            // out, and on completion of that job it calls onClose and clears the
                            // flag.
                            BdsIconButton(
                                modifier =
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .absoluteOffset(y = -28.dp),
                                size = BdsButtonSize.small,
                                colorOverride = BdsButtonColorOverride.subtle,
                                iconData = closeIcon,
                                onClick = { coroutineScope.launch() { bottomSheetState.hide() }.invokeOnCompletion { onClose?.invoke(); openBottomSheet.value = false  } },
                            )
                        }
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                if (topContent != null) {
                                    // The spacer is added only together with topContent, so no gap
                                    // remains when topContent is absent.
                                    topContent()
                                    Spacer(Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
                                }

                                if (!headline.isNullOrEmpty()) {
                                    // Skipped for both null and empty headlines; the check also
                                    // smart-casts headline to a non-null String.
                                    BottomSheetHeadline(
                                        text = headline,
                                    )
                                    Spacer(Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
                                }
                                if (content != null) {
                                    // With no cap, heightIn uses Dp.Unspecified and the body takes
                                    // its natural height without scrolling. For example, a 300dp
                                    // cap with 500dp of content gives a 300dp column that scrolls
                                    // through the remaining 200dp. animateContentSize animates
                                    // changes in the body's height.
                                    Column(
                                        modifier =
                                            Modifier
                                                .heightIn(max = maxContentHeight ?: Dp.Unspecified, min = 0.dp)
                                                .animateContentSize()
                                                .then(
                                                    if (maxContentHeight != null) {
                                                        Modifier.verticalScroll(scrollState)
                                                    } else {
                                                        Modifier
                                                    },
                                                ),

                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        content = {
                                            content()
                                        },
                                    )
                                }
                                actions?.invoke(this)
                            },
                        )
                    },
                )
            },
        )
    }
}

/**
 * A full-width medium button whose top padding spaces consecutive actions when several are placed
 * in the actions column.
 */
@Composable
public fun BottomSheetAction(
    text: String,
    isDisabled: Boolean = false,
    variant: BdsButtonVariant = BdsButtonVariant.fill,
    onClick: () -> Unit = {},
) {
    BdsButton(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = BdsTokensGlobal.bdsSpace400.dp),
        variant = variant,
        size = BdsButtonSize.medium,
        isDisabled = isDisabled,
        text = text,
        onClick = onClick,
    )
}

/**
 * The heading semantics lets accessibility services treat the text as a section heading;
 * mergeDescendants = false keeps it from merging its children's semantics.
 */
@Composable
public fun BottomSheetHeadline(text: String, modifier: Modifier = Modifier) {
    BdsText(
        modifier = modifier.padding(bottom = BdsTokensGlobal.bdsSpace200.dp).fillMaxWidth()
            .semantics(mergeDescendants = false) { heading() },
        text = text,
        style = MaterialTheme.typo.bdsText400CompactBold,
    )
}

/**
 * Soft keyboard visibility Function
 */
@Composable
private fun rememberKeyboardVisibleState(): State<Boolean> {
    // Bottom IME inset, which is above zero only while the soft keyboard takes space at the
    // bottom.
    val imeInsets: WindowInsets = WindowInsets.ime
    val density: Density = LocalDensity.current
    // Compares the inset in pixels at the current density with zero. rememberUpdatedState keeps
    // one State object whose value is replaced on each recomposition.
    return rememberUpdatedState(imeInsets.getBottom(density) > 0)
}
