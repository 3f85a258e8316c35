/*
 * Renders the shopping cart screen and drives checkout from it. Cart items, the user profile and
 * the cart total are collected from flows on the data model. Item edits and purchases are passed
 * on to the view model. Checkout runs in a fixed order. The buy button opens the transferability
 * hint when the cart holds a season ticket, and otherwise opens the purchase sheet directly. The
 * chosen payment method then goes either through a Google Pay activity result or straight to
 * purchaseCart. Success clears navigation to the tickets tab, and failure raises the error sheet,
 * whose visibility flag is owned by the data model.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.cart

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import com.google.android.gms.wallet.PaymentData
import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.tickets.CartItemType
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketCartItem
import de.zenririo.bvgta.qs.domain.store.models.tickets.total
import de.zenririo.bvgta.qs.domain.store.models.tickets.type
import de.zenririo.bvgta.qs.domain.store.models.tickets.validAsOfNow
import de.zenririo.bvgta.qs.domain.store.models.tickets.validFrom
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.navigateAndClean
import de.zenririo.bvgta.qs.persistence.preferences.CartTicketIcon
import de.zenririo.bvgta.qs.persistence.preferences.CommonErrorIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager.Companion.localize
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModal
import de.zenririo.bvgta.qs.ui.composite.bottomBar.BuyTicketsBottomBar
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.HintBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.TransferabilityHintBottomSheet
import de.zenririo.bvgta.qs.ui.composite.cart.CartContentView
import de.zenririo.bvgta.qs.ui.composite.cart.topBarButton.BdsTopBarCartButton
import de.zenririo.bvgta.qs.ui.composite.cart.item.CartItem
import de.zenririo.bvgta.qs.ui.composite.purchase.PurchaseModalBottomSheet
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Purchase progress is read from viewModel.viewDataModel, while every other flow comes from the
 * dataModel parameter. Passing a dataModel that is not the view model's own therefore splits the
 * screen between two sources.
 */
@Composable
fun CartView(
    navCtrl: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: CartViewModel = koinViewModel(),
    dataModel: CartViewDataModel = koinViewModel<CartViewModel>().viewDataModel
) {
    val coroutineScope = rememberCoroutineScope()
    val purchaseAnimationState = viewModel.viewDataModel.purchaseInProgress.collectAsStateWithLifecycle()
    // Until the first emission the profile is null, so the screen shows the logged-out state.
    val userProfile = dataModel.userProfile.collectAsStateWithLifecycle(initialValue = null)
    // The initial empty list makes the screen render as an empty cart until the real items arrive.
    val storeCart = dataModel.cartItemsFlow.collectAsStateWithLifecycle(initialValue = listOf())
    // Sums each item's total, so two items with totals 2 and 3 give 5. derivedStateOf recomputes
    // this only when storeCart changes. The result both gates the bottom bar and supplies the
    // header count.
    val totalCartItems = remember {
        derivedStateOf { storeCart.value.sumOf { it.total } }
    }
    val cart = dataModel.cart.collectAsStateWithLifecycle(initialValue = null)

    // rememberSaveable keeps these sheet flags across configuration changes. The error sheet flag
    // lives in the data model instead.
    val showPurchaseBottomSheetState = rememberSaveable { mutableStateOf(false) }
    val showTransferabilityHintBottomSheetState = rememberSaveable { mutableStateOf(false) }
    val showPurchaseErrorHintBottomSheetState = dataModel.showPurchaseErrorBottomSheet
    val isRefreshing = dataModel.refreshing

    // The launcher is registered during composition, so it already exists when
    // initiateGooglePayPurchase is handed it and starts the payment intent.
    val googlePayLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // If the result has no data, or no PaymentData can be read from it, nothing
                // happens and no error sheet is shown.
                result.data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.let { paymentData: PaymentData ->
                        viewModel.purchaseCartWithGooglePay(paymentData) { successful ->
                            if (successful) {
                                // navigateAndClean moves to the tickets tab so the cart is not
                                // left on the back stack.
                                navCtrl.navigateAndClean(Screens.TabTickets.route)
                            } else {
                                viewModel.showPurchaseErrorBottomSheet()
                            }
                        }
                    }
                }
            }
            // A cancelled Google Pay flow is reported to the view model as an unsuccessful
            // purchase. Any other result code is ignored.
            Activity.RESULT_CANCELED -> viewModel.handlePurchaseSuccess(false)
            else -> { }
        }
    }

    AppScaffold(
        titleKey = "cart-navbar-title",
        actions = { BdsTopBarCartButton() },
        isLoading = isRefreshing.value,
        isScrollable = true,
        onBackButton = { navCtrl.popBackStack() },
        onPullToRefresh = { viewModel.refresh() },
        bottomContent = { _ ->
            if (totalCartItems.value > 0) {
                // The buy bar appears only while the summed item count is above zero. Its price is
                // null until the cart flow has emitted.
                BuyTicketsBottomBar(
                    isCart = true,
                    price = cart.value?.totalPrice,
                    onBuyCart = {
                        if (viewModel.cartContainsSeasonTicket()) {
                            showTransferabilityHintBottomSheetState.value = true
                        } else {
                            showPurchaseBottomSheetState.value = true
                        }
                    }
                )
            }
        }
    ) {
        val translationData = LocalLanguageSetup.current.locals.orEmpty()
        // The sheet is closed before anything else in onPurchase. A null method shows the error
        // sheet. The string "GOOGLE_PAY" hands over to the activity launcher, and any other method
        // is bought directly through purchaseCart.
        PurchaseModalBottomSheet(
            show = showPurchaseBottomSheetState.value,
            purchaseLabelKey = "cart-purchase-now-button-label",
            onPurchase = { paymentMethod ->
                showPurchaseBottomSheetState.value = false
                if (paymentMethod == null) {
                    viewModel.showPurchaseErrorBottomSheet()
                } else if (paymentMethod.paymentMethod == "GOOGLE_PAY") {
                    viewModel.initiateGooglePayPurchase(googlePayLauncher)
                } else {
                    viewModel.purchaseCart(paymentMethod) { successful ->
                        if (successful) {
                            navCtrl.navigateAndClean(Screens.TabTickets.route)
                        } else {
                            viewModel.showPurchaseErrorBottomSheet()
                        }
                    }
                }
            },
            onDismiss = { showPurchaseBottomSheetState.value = false }
        )

        // Dismissing the hint always hides it. When the user confirmed, the purchase sheet opens
        // 500 ms later in the composition's coroutine scope. Declining just closes the hint.
        TransferabilityHintBottomSheet(
            showBottomSheet = showTransferabilityHintBottomSheetState.value,
            locals = translationData,
            onDismiss = { confirmed ->
                showTransferabilityHintBottomSheetState.value = false
                coroutineScope.launch {
                    if (confirmed) {
                        delay(500)
                        showPurchaseBottomSheetState.value = true
                    }
                }
            }
        )

        // The illustration is built fresh on every recomposition of this scope.
        val purchaseErrorIllustration = CommonErrorIllustration()
        // Because canBeCancelled is false, this sheet goes away only through
        // hidePurchaseErrorBottomSheet, which clears the data model's flag.
        HintBottomSheet(
            heading = localize(translationData, "purchase-error-sheet-heading"),
            messageText = localize(translationData, "purchase-error-sheet-hint"),
            confirmText = localize(translationData, "purchase-error-sheet-confirm-button-label"),
            asset = purchaseErrorIllustration,
            showBottomSheet = showPurchaseErrorHintBottomSheetState.value,
            canBeCancelled = false,
            onDismiss = { viewModel.hidePurchaseErrorBottomSheet() }
        )

        // The count is null for an empty cart, so no number is shown beside the empty state.
        CartContentView(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
            locals = translationData,
            isLoggedIn = userProfile.value != null,
            isEmpty = storeCart.value.isEmpty(),
            count = if (storeCart.value.isNotEmpty()) totalCartItems.value else null,
            onLogin = {
                viewModel.performLogin { loginSuccess ->
                    val text = if (loginSuccess) {
                        localize(translationData, "snackbar-message-login-successful")
                    } else {
                        localize(translationData, "error-message-not-logged-in")
                    }
                    scaffoldViewModel.showSnackBar(SnackBarData(message = text))
                }
            },
            onFindTicket = {
                navCtrl.navigateAndClean(Screens.TabShop.route)
            },
            content = {
                storeCart.value.map { item ->
                    CartItemView(
                        item = item,
                        scaffoldViewModel = scaffoldViewModel,
                        increment = viewModel::addToCart,
                        decrement = viewModel::removeFromCart,
                        remove= viewModel::removeAllFromCart
                    )
                    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace300.dp))
                }
            }
        )

        LoadingAnimationModal(purchaseAnimationState.value, translationData)
    }
}

/**
 * Shows one cart line. The three callbacks receive the item plus an error handler that routes
 * every EditTicketResult to showErrorSnackBar. The defaults do nothing.
 */
@Composable
private fun CartItemView(
    item: TicketCartItem,
    scaffoldViewModel: AppScaffoldViewModel,
    increment: (item: TicketCartItem, onError: (EditTicketResult) -> Unit) -> Unit = { _, _ -> },
    decrement: (item: TicketCartItem, onError: (EditTicketResult) -> Unit) -> Unit = { _, _ -> },
    remove: (item: TicketCartItem, onError: (EditTicketResult) -> Unit) -> Unit = { _, _ -> }
) {
    val translationData = LocalLanguageSetup.current.locals.orEmpty()
    // A null name becomes an empty string and a null count becomes 0. Multi-buy items get the
    // multi counter control.
    CartItem(
        name = item.name ?: "",
        validity = buildValidity(item, translationData),
        origin = buildOrigin(item, translationData),
        price = UIHelper.formatTicketPrice(item.unitPrice),
        icon = CartTicketIcon(),
        count = item.count ?: 0,
        isMultiCounter = item.type == CartItemType.MULTI_BUY,
        translationData = translationData,
        increment = { increment(item) { showErrorSnackBar(scaffoldViewModel, translationData, it) } },
        decrement = { decrement(item) { showErrorSnackBar(scaffoldViewModel, translationData, it) } },
        remove = { remove(item) { showErrorSnackBar(scaffoldViewModel, translationData, it) } }
    )
}

/**
 * Builds the validity line from the cart item's timing.
 */
private fun buildValidity(item: TicketCartItem, translationData: Map<String, String>): String {
    var validityText = localize(translationData, "cart-item-validity")
    // An item valid as of now replaces the whole text with its own key. Otherwise the label, a
    // space and the formatted validFrom are joined, giving "<validity label> <formatted date>".
    if (item.validAsOfNow) {
        validityText = localize(translationData, "cart-item-validity-as-of-now")
    } else {
        validityText += " ${UIHelper.formatDateTime(item.validFrom)}"
    }
    return validityText
}

/**
 * Returns null when the start point text is null or empty, so no origin line is shown. Otherwise
 * it returns the localized "from" prefix, a space and the start point text.
 */
private fun buildOrigin(item: TicketCartItem, translationData: Map<String, String>) : String? {
    var originText: String? = null
    if (item.additionalProperties?.startPoint?.text.isNullOrEmpty().not()) {
        originText = localize(translationData, "cart-item-origin-from")
        originText += " ${item.additionalProperties.startPoint.text}"
    }
    return originText
}

/**
 * Only CART_NOT_FOUND produces a message. Every other result is handled silently.
 */
private fun showErrorSnackBar(scaffoldViewModel: AppScaffoldViewModel, translationData: Map<String, String>, reason: EditTicketResult) {
    when (reason) {
        EditTicketResult.CART_NOT_FOUND -> scaffoldViewModel.showSnackBar(
            SnackBarData(message = localize(translationData, "error-message-cart-does-not-exist"))
        )
        else -> { }
    }
}
