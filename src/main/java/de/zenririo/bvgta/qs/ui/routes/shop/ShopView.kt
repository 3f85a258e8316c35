/*
 * Builds the ticket shop screen inside AppScaffold. The top bar shows a cart button, and the body
 * shows either a maintenance info page or a scrolling ticket list. BuyTicketsView collects the
 * data model's flows (categories, profile, maintenance flag, settings) and derives the grid or
 * list layout from the settings map. HeaderAndLogin draws the greeting, login button and layout
 * toggle, and reports taps through callbacks into ShopViewModel. Login results come back as a
 * Boolean and become a localized snackbar through the scaffold view model. The loading overlay
 * follows isFetchingTicketData, and pull-to-refresh calls refresh(true).
 */
package de.zenririo.bvgta.qs.ui.routes.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseProductsGridViewIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseProductsListViewIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.WelcomeMessageHeartIcon
import de.zenririo.bvgta.qs.ui.composite.cart.topBarButton.BdsTopBarCartButton
import de.zenririo.bvgta.qs.ui.composite.headlines.PrimaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBanner
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceBottomSheet
import de.zenririo.bvgta.qs.ui.composite.maintenance.MaintenanceInfoPage
import de.zenririo.bvgta.qs.ui.composite.tickets.TicketList
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import org.koin.androidx.compose.koinViewModel

/**
 * dataModel defaults to the view data model of a ShopViewModel resolved through Koin, while
 * viewModel handles the user actions such as refresh, login, toggling and ticket selection.
 */
@Composable
fun BuyTicketsView(
    navCtrl: NavController = LocalRootNavController.current,          // provide default controller
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: ShopViewModel = koinViewModel(),
    dataModel: ShopViewDataModel = koinViewModel<ShopViewModel>().getViewDataModel(),
) {
    val context = LocalContext.current
    // Until the flows emit, the screen treats the catalogue as empty and the user as logged out,
    // so the first frame shows the logged-out header.
    val categoriesWithProducts by dataModel.categoriesWithProducts.collectAsStateWithLifecycle(initialValue = emptyList())
    val userProfile by dataModel.userProfile.collectAsStateWithLifecycle(initialValue = null)
    // The State object itself is kept here, and its value is read only where AppScaffold receives
    // isLoading.
    val fetchTicketData = dataModel.isFetchingTicketData
    // This overload takes no initial value, so the flow's current value is available on the first
    // frame.
    val isMaintenanceMode by dataModel.maintenanceMode.collectAsStateWithLifecycle()
    val settingsState by dataModel.settingsMap.collectAsStateWithLifecycle(mapOf())
    // A missing key or a null value falls back to true, so grid is the default: an empty map gives
    // grid, and {"products-grid-view": false} gives list.
    val isGridView by remember {
        derivedStateOf {
            (settingsState["products-grid-view"] as Boolean?) ?: true
        }
    }
    // Saveable, so an open maintenance sheet stays open across configuration changes.
    val showMaintenanceBottomSheet = rememberSaveable { mutableStateOf(false) }
    // The same list state goes to both AppScaffold and TicketList, so both work on one scroll
    // position.
    val listState = rememberLazyListState()


    AppScaffold(
        titleKey = "purchase-products-navbar-heading",
        hasBottomNavigation = true,
        actions = {
            if (!isMaintenanceMode) {
                BdsTopBarCartButton(
                    // when the maintenance mode is active, there is no icon for the cart button.
                    onClick = {
                        navCtrl.navigate(Screens.TabShop.Cart.route)
                    }
                )
            }
        },
        isLoading = fetchTicketData.value,
        lazyListState = listState,
        // loading screen identifier
        loadingTextKey = "purchase-products-loading-screen",
        onPullToRefresh = { viewModel.refresh(true) }
    ) {
        // Read inside the content so the login snackbar texts use the language that is active when
        // this content is composed.
        val locals = LocalLanguageSetup.current.locals

        // Composed in both branches, but only the banner in the list branch sets it to visible.
        MaintenanceBottomSheet(
            isDisplayed = showMaintenanceBottomSheet.value,
            onClose = { showMaintenanceBottomSheet.value = false }
        )
        // The full maintenance page replaces the list only when maintenance is on and no
        // categories are loaded; if products exist during maintenance, the list stays and a banner
        // is added instead.
        if (isMaintenanceMode && categoriesWithProducts.isEmpty()) {
            Column {
                // Here the header sits above the info page; performLogin reports success, and true
                // shows the success message while false shows the not-logged-in error.
                HeaderAndLogin(
                    modifier = Modifier
                        .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                    userProfile = userProfile,
                    isGridView = isGridView,
                    toggleGridView = viewModel::toggleGridView,
                    loginCallback = {
                        viewModel.performLogin { success ->
                            scaffoldViewModel.showSnackBar(
                                SnackBarData(
                                    TranslationDataManager.localize(
                                        locals, if (success) {
                                            "snackbar-message-login-successful"
                                        } else {
                                            "error-message-not-logged-in"
                                        }
                                    )
                                )
                            )
                        }
                    }
                )
                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace900.dp))     // Vertical space between header and content

                MaintenanceInfoPage()
            }
        } else {
            // In the normal case the header is passed as list header content, so it scrolls
            // together with the tickets.
            TicketList(
                horizontalPadding = BdsTokensGlobal.bdsSpace400.dp,
                ticketsWithProducts = categoriesWithProducts,
                isGridView = isGridView,
                onTicketClick = { theTicket ->
                    navCtrl.navigate(
                        Screens.TabShop.Product.routeWithArguments(
                            "productId" to theTicket.productId
                        )
                    )
                    viewModel.selectTicket(theTicket.productId)
                },
                onTicketLoadClick = { theProduct: TicketProduct ->
                    if (theProduct.webViewLink.isNullOrEmpty()) {
                        // no link provided
                    } else {
                        // Only reached for a non-null, non-empty link, so null or empty links are
                        // silently ignored on tap.
                        viewModel.launchBrowser(context, theProduct.webViewLink)
                    }
                },
                listState = listState,
                listHeaderContent = {
                    Column {
                        // Same header and login handling as the maintenance branch, with identical
                        // snackbar keys for success and failure.
                        HeaderAndLogin(
                            modifier = Modifier
                                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                            userProfile = userProfile,
                            isGridView = isGridView,
                            toggleGridView = viewModel::toggleGridView,
                            loginCallback = {
                                viewModel.performLogin { success ->
                                    scaffoldViewModel.showSnackBar(
                                        SnackBarData(
                                            TranslationDataManager.localize(
                                                locals, if (success) {
                                                    "snackbar-message-login-successful"
                                                } else {
                                                    "error-message-not-logged-in"
                                                }
                                            )
                                        )
                                    )
                                }
                            }
                        )
                        // The banner appears only when maintenance is on while products are still
                        // shown; tapping it opens the bottom sheet.
                        if (isMaintenanceMode) {
                            MaintenanceBanner(
                                modifier = Modifier.padding(horizontal = BdsTokensGlobal.bdsSpace400.dp).fillMaxWidth(),
                                onClick = {
                                    showMaintenanceBottomSheet.value = true
                                }
                            )

                            // Adds spacing only after the banner, so the header has no extra gap
                            // outside maintenance mode.
                            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))
                        }
                    }
                }
            )
        }
    }
}

/**
 * Draws the welcome headline, a login button for logged-out users and a toggle between grid and
 * list layout. It keeps no state of its own; the profile and the layout flag come from the caller,
 * and changes go back through toggleGridView and loginCallback.
 */
@Composable
private fun HeaderAndLogin(
    modifier: Modifier = Modifier,
    userProfile: UserProfile? = null,
    isGridView: Boolean = true,
    toggleGridView: (Boolean) -> Unit,
    loginCallback: (() -> Unit)? = {}
) {
    // Every label in this header is localized with these locals.
    val locals = LocalLanguageSetup.current.locals
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Logged out shows the generic heading and message; logged in shows the localized greeting
        // followed by a space, the profile's firstName and "!".
        PrimaryPageHeadline(
            headline = if (userProfile == null) {
                TranslationDataManager.localize(locals, "welcome-message-heading")
            } else {
                TranslationDataManager.localize(locals, "welcome-message-greeting") + " ${userProfile.firstName}!"
            },
            message = if (userProfile == null) {
                TranslationDataManager.localize(locals, "welcome-message-logged-out-message")
            } else {
                TranslationDataManager.localize(locals, "purchase-products-welcome-message")
            },
            iconData = WelcomeMessageHeartIcon(),
            bottomPadding = 0.dp
        )

        // The login button exists only while no profile is present; a null loginCallback leaves
        // the button doing nothing.
        if (userProfile == null) {
            Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace400.dp))
            BdsButton(
                text = TranslationDataManager.localize(locals, "welcome-message-login-button-label"),
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                onClick = { loginCallback?.invoke() }
            )
        }
        // This gap separates the header block from the layout toggle below it.
        Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Label and icon name the layout the tap switches to: in grid view the button offers
            // list, and the callback receives !isGridView, so true becomes false.
            BdsButton(
                variant = BdsButtonVariant.outline,
                size = BdsButtonSize.small,
                text = if (isGridView) {
                    TranslationDataManager.localize(locals, "purchase-products-list-view-button-label")
                } else {
                    TranslationDataManager.localize(locals, "purchase-products-grid-view-button-label")
                },
                iconData = if (isGridView) PurchaseProductsListViewIcon() else PurchaseProductsGridViewIcon(),
                onClick = {
                    toggleGridView(!isGridView)
                }
            )
        }
        // Spacing below the toggle row before the list content begins.
        Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))
    }
}
