/*
 * Renders a paged setup guide whose state lives in SetupGuideViewModel: the view collects the page
 * list and the current PageIndex as lifecycle-aware state, and passes them to header, content,
 * indicator and button composables. Each of these reads its page as `pages[pageIndex]`, so the
 * model must keep the index inside the list. Button taps go back to the model's callbacks. On the
 * location and notifications pages, the primary button is replaced by a permission setting control
 * that calls nextPage once the permission is granted or enabled. Appear and disappear hooks on the
 * model follow the screen's time in composition.
 */
package de.zenririo.bvgta.qs.ui.routes.guide

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.settings.LocationSetting
import de.zenririo.bvgta.qs.ui.composite.settings.PushSetting
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsItem
import de.zenririo.bvgta.qs.ui.composite.settings.SettingsTypeEnum
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.profile.settings.LocationPermission
import de.zenririo.ta.ui.atomic.assetImage.AssetImage
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

import org.koin.androidx.compose.koinViewModel

/**
 * Reads pages and pageIndex from the model's flows, so any change the model makes recomposes every
 * section. PageIndex is used both as a `when` subject and, through `.index`, as the list position.
 */
@Composable
fun SetupGuideView(
    controller: NavController = LocalRootNavController.current,
    model: SetupGuideViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below started, so the page list only updates while
    // the screen is visible.
    val pages by model.pages.collectAsStateWithLifecycle()
    val pageIndex by model.pageIndex.collectAsStateWithLifecycle()

    // The Unit key makes this block run once per entry into composition and not on recomposition.
    // onDispose pairs each onAppear with exactly one onDisappear.
    DisposableEffect(Unit) {
        // Hands the navigation controller to the model on appearance, before the legacy email
        // lookup is started.
        model.onAppear(controller)
        model.fetchLegacyLastLoginEmail()

        onDispose {
            model.onDisappear()
        }
    }

    // The header, bottom area and main content all receive the same pageIndex and pages. A page
    // change therefore updates the header button, indicator, buttons and animated body together.
    AppScaffold(
        topBarBackgroundColor = MaterialTheme.colors.bdsColorBackgroundPrimary,
        actions = {
            GuideHeaderContent(
                pageIndex = pageIndex.index,
                pages = pages,
                onClick = model::onTertiaryButton
            )
        },
        bottomContent = {
            Column(
                modifier = Modifier.background(MaterialTheme.colors.bdsColorBackgroundPrimary),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The indicator sits above the buttons inside the same background column, so it
                // scrolls in and out with the bottom area.
                PageIndicator(pageIndex = pageIndex.index, pages = pages)
                GuideButtonsContent(
                    pageIndex = pageIndex.index,
                    pages = pages,
                    onClickPrimary = model::onPrimaryButton,
                    onClickSecondary = model::onSecondaryButton,
                    primaryContent = when (pageIndex) {
                        // Only LOCATION and NOTIFICATIONS get custom primary content. Every other
                        // page passes null, and GuideButtonsContent then draws its default fill
                        // button wired to onPrimaryButton. The page's primaryButtonLabelKey is
                        // reused as the setting's button label.
                        PageIndex.LOCATION -> {
                            {
                                LocationSetting(
                                    item = SettingsItem(
                                        key = "system-location-permission",
                                        type = SettingsTypeEnum.LOCATION,
                                        buttonKey = pages[pageIndex.index].primaryButtonLabelKey
                                    ),
                                    permissionChanged = {
                                        if (it == LocationPermission.GRANTED) {
                                            // Advances only on GRANTED. Any other permission
                                            // result keeps the user on the location page, so they
                                            // can retry or use the other buttons.
                                            model.nextPage()
                                        }
                                    },
                                    asButton = true,
                                )
                            }
                        }
                        // The push setting reports a Boolean, and only true moves the guide
                        // forward.
                        PageIndex.NOTIFICATIONS -> {
                            {
                                PushSetting(
                                    item = SettingsItem(
                                        key = "system-push-notifications",
                                        type = SettingsTypeEnum.PUSH,
                                        buttonKey = pages[pageIndex.index].primaryButtonLabelKey
                                    ),
                                    onChange = {
                                        if (it) {
                                            model.nextPage()
                                        }
                                    },
                                    asButton = true,
                                )
                            }
                        }
                        else -> null
                    }
                )
            }
        },
        content = {
            GuidePageContent(
                pageIndex = pageIndex.index,
                pages = pages
            )
        }
    )
}

/**
 * Shows an optional plain button in the top bar, for example a skip action, driven by the current
 * page's tertiary label.
 */
@Composable
fun GuideHeaderContent(
    pageIndex: Int,
    pages: List<GuidePage>,
    onClick: () -> Unit,
) {
    val locals = LocalLanguageSetup.current.locals
    // No tertiary key means no button at all, which leaves the top bar actions empty for that
    // page.
    pages[pageIndex].tertiaryButtonLabelKey?.let {
        BdsButton(
            variant = BdsButtonVariant.plain,
            text = TranslationDataManager.localize(locals, it),
            onClick = onClick
        )
    }
}

/**
 * Draws the current page's image, headline and message, centred in the body. It animates between
 * pages by index.
 */
@Composable
fun GuidePageContent(
    pageIndex: Int,
    pages: List<GuidePage>,
) {
    val locals = LocalLanguageSetup.current.locals
    // The slide direction comes from comparing indices. Going from index 1 to 2 uses
    // slideRightToLeft. Going from 2 to 1, or re-targeting the same index, takes the else branch
    // and uses slideLeftToRight.
    AnimatedContent(
        targetState = pageIndex,
        transitionSpec = {
            if (targetState > initialState) {
                GuideAnimationDefaults.slideRightToLeft()
            } else {
                GuideAnimationDefaults.slideLeftToRight()
            }
        },
        label = "guide-screen-content"
    ) { index ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image is hidden from accessibility by both the semantics modifier and
            // ignoredByScreenReader. Missing descriptions fall back to empty strings, so the icon
            // data can always be built.
            pages[index].assetKey?.let { key ->
                AssetImage(
                    modifier = Modifier
                        .padding(bottom = BdsTokensGlobal.bdsSpace400.dp)
                        .semantics { invisibleToUser() },
                    iconData = BdsIconData.withAssetEnvironment(
                        light = key,
                        contentDescriptionDe = pages[index].assetContentDescriptionDE ?: "",
                        contentDescriptionEn = pages[index].assetContentDescriptionEN ?: ""
                    ),
                    size = 160.dp,
                    ignoredByScreenReader = true,
                )
            }

            // Headline and message are each optional, so a page can show only an image, only text,
            // or both.
            pages[index].headlineKey?.let {
                Text(
                    text = TranslationDataManager.localize(locals, it),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typo.bdsText400CompactBold.copy(
                        color = MaterialTheme.colors.bdsColorForegroundPrimary
                    )
                )
            }

            // The spacer is emitted only with a message, so a page without one gets no stray gap
            // under the headline.
            pages[index].messageKey?.let {
                Spacer(Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
                Text(
                    text = TranslationDataManager.localize(locals, it),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typo.bdsText300CompactRegular.copy(
                        color = MaterialTheme.colors.bdsColorForegroundSubtle
                    )
                )
            }
        }
    }
}

/**
 * Stacks the primary and secondary actions full width at the bottom, with optional custom primary
 * content supplied by the caller.
 */
@Composable
fun GuideButtonsContent(
    pageIndex: Int,
    pages: List<GuidePage>,
    onClickPrimary: () -> Unit,
    onClickSecondary: () -> Unit,
    primaryContent: (@Composable () -> Unit)? = null
) {
    val locals = LocalLanguageSetup.current.locals
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
            .padding(bottom = BdsTokensGlobal.bdsSpace400.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The primary slot depends on primaryButtonLabelKey even when custom content is given. A
        // page with no primary key shows nothing here, even on the location or notifications page.
        pages[pageIndex].primaryButtonLabelKey?.let {
            // Custom primary content replaces the default primary button
            if (primaryContent != null) {
                primaryContent()
            } else {
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    variant = BdsButtonVariant.fill,
                    text = TranslationDataManager.localize(locals, it),
                    onClick = onClickPrimary
                )
            }
        }

        // The secondary outline button appears only if the page defines a secondary label. Its
        // spacer keeps the gap below the primary area.
        pages[pageIndex].secondaryButtonLabelKey?.let {
            Spacer(Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.outline,
                text = TranslationDataManager.localize(locals, it),
                onClick = onClickSecondary
            )
        }
    }
}

/**
 * Draws one circular dot per page that opts into indication, highlighting the current page, inside
 * a fixed-height box.
 */
@Composable
fun PageIndicator(
    modifier: Modifier = Modifier,
    pageIndex: Int,
    pages: List<GuidePage>,
    size: Dp = BdsTokensGlobal.bdsSpace300.dp,
    paddingValues: PaddingValues = PaddingValues(
        start = 0.dp,
        top = 0.dp,
        end = 0.dp,
        bottom = BdsTokensGlobal.bdsSpace700.dp
    ),
    activeColor: Color = MaterialTheme.colors.bdsColorForegroundSubtle,
    inactiveColor: Color = MaterialTheme.colors.bdsColorBackgroundMuted
) {
    // The box always takes the dot height plus the bottom padding, so the buttons below stay in
    // place on pages that hide the indicator.
    Box(
        modifier = modifier
            .padding(paddingValues)
            .fillMaxWidth()
            .height(size),
        contentAlignment = Alignment.TopStart
    ) {
        // If the current page has withIndication false, no dots are drawn at all, even though
        // other pages would have them.
        if (pages[pageIndex].withIndication) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Dots are compared by raw list index, not by position among the indicated pages.
                // With pages [intro (no indication), a, b, c] and pageIndex 2, three dots are
                // drawn and the second one is active.
                pages.forEachIndexed { index, _ ->
                    if (pages[index].withIndication) {
                        Box(
                            modifier = Modifier
                                .size(size)
                                .padding(0.dp)
                                .background(
                                    color = if (index == pageIndex) activeColor else inactiveColor,
                                    shape = CircleShape
                                )
                        )
                        // A spacer follows every dot, including the last one.
                        Spacer(Modifier.width(8.dp))
                    }
                }
            }
        }
    }
}
