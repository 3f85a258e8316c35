/*
 * Drives the product configuration screen, where the user sets up one ticket and then adds it to
 * the cart or buys it directly. ProductView collects state from the view model's viewDataModel and
 * derives multi-ticket and redeem flags from the "segments" dialog component. Its saveable
 * booleans open a chain of bottom sheets: an optional cart confirmation, then a transferability or
 * residual validity hint, then the purchase sheet, each handing over after 500 ms. performPurchase
 * either buys directly or starts Google Pay, whose result returns through the launcher callback.
 * Success leaves for the tickets tab and failure opens the shared error sheet.
 */
package de.zenririo.bvgta.qs.ui.routes.shop.product

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import com.google.android.gms.wallet.PaymentData
import de.zenririo.bvgta.qs.domain.abstract_.services.EditTicketResult
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerData
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.stops.Stop
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialog
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketConfigDialogType
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketProduct
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.navigateAndClean
import de.zenririo.bvgta.qs.persistence.preferences.CommonErrorIllustration
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigMultiTicketEmptyStateIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModal
import de.zenririo.bvgta.qs.ui.composite.LoadingAnimationModalState
import de.zenririo.bvgta.qs.ui.composite.bottomBar.BuyTicketsBottomBar
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.ConfirmModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.HintBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.ResidualValidityHintBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.TransferabilityHintBottomSheet
import de.zenririo.bvgta.qs.ui.composite.cart.topBarButton.BdsTopBarCartButton
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.purchase.PurchaseModalBottomSheet
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * The screen's entry composable; by default the nav controller comes from LocalRootNavController
 * and both view models from Koin, so callers normally pass nothing.
 */
@Composable
fun ProductView(
    navController: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: ProductViewModel = koinViewModel()
) {
    // Scope tied to this composition; it runs the delayed sheet handoffs, and leaving the screen
    // cancels any pending delay so the next sheet then never opens.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // This flag and the two below are written only by the segments LaunchedEffect. Being saveable,
    // they keep their values across recreation until that effect runs again.
    val directMultiRide: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val isMultiTicket: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val isRedeem: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Gates both bottom bar actions; while false, either action shows only the missing-values
    // snackbar.
    val configComplete: Boolean by viewModel.viewDataModel.configComplete.collectAsStateWithLifecycle()
    val cartCount: Int? by viewModel.viewDataModel.cartCount.collectAsStateWithLifecycle()
    // Read only by the LoadingAnimationModal at the end of the content.
    val purchaseProgress: LoadingAnimationModalState by viewModel.viewDataModel.purchaseInProgress.collectAsStateWithLifecycle()
    val viewDataModel: ProductViewDataModel = viewModel.viewDataModel
    val loadingTicketConfig: Boolean by viewDataModel.loadingTicketConfig.collectAsStateWithLifecycle()
    // Owned by viewDataModel and handed to the list content, so a stop picked there is seen by the
    // view model without a separate callback.
    val selectedStop: MutableState<Stop?> = viewDataModel.selectedStop
    // Nested State: the inner one is the collected flow (null until it emits), and the outer one
    // lets long-lived lambdas such as onBuyCart and the sheet callbacks read the latest inner
    // State through .value.value.
    val currentTicketProduct: State<State<TicketProduct?>> = rememberUpdatedState(viewDataModel.currentTicketConfig.collectAsStateWithLifecycle(null))
    // Same nesting as the product; null until the first list arrives, and every reader treats null
    // as "no components".
    val configDialogComponents: State<State<List<TicketConfigDialog>?>> = rememberUpdatedState(viewDataModel.configDialogComponents.collectAsStateWithLifecycle(null))
    // Null here makes the purchase sheet show the login message key.
    val customerData: State<CustomerData?> = viewDataModel.customerData.collectAsStateWithLifecycle(null)
    // Sheet visibility flags; being saveable, an open sheet stays open after recreation. Each
    // sheet's callbacks reset its own flag.
    val showTransferabilityHintBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val showResidualValidityHintBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val showPurchaseBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val showLoginBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val showConfirmPurchaseBottomSheet: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Owned by viewDataModel so viewModel.showPurchaseErrorBottomSheet() can open it from purchase
    // callbacks; the error sheet's onDismiss resets it directly.
    val showPurchaseErrorBottomSheet: MutableState<Boolean> = viewDataModel.showPurchaseErrorBottomSheet
    val initialStopRequestInProgress: State<Boolean> = viewDataModel.initialStopRequestInProgress.collectAsStateWithLifecycle()
    // True swaps the configuration list for ProductLoginView and hides the bottom bar.
    val shouldShowLogin: Boolean by viewDataModel.shouldShowLogin.collectAsStateWithLifecycle()
    // Key of the invalid-location snackbar effect; each new non-null value starts it again.
    val stopWithInvalidLocation: TicketConfigDialog? by viewDataModel.stopWithInvalidLocation.collectAsStateWithLifecycle()
    val currentPaymentMethod: RegisteredPaymentMethod? by viewDataModel.currentPaymentMethod.collectAsStateWithLifecycle()
    // While true, the cart button and the bottom bar are hidden and the list content gets the flag
    // too.
    val maintenanceMode: State<Boolean> = viewDataModel.maintenanceMode.collectAsStateWithLifecycle()

    // Receives the result of the intent sender started by purchaseGooglePay; result codes other
    // than OK and CANCELED are ignored.
    val googlePayLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartIntentSenderForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // If the result has no intent or no PaymentData can be read from it, this ends
                // without navigating and without opening the error sheet.
                result.data?.let { intent ->
                    PaymentData.getFromIntent(intent)?.let { paymentData ->
                        viewModel.handleGooglePayPaymentRequest(paymentData) { response ->
                            // Card changes are kept whether or not the payment succeeded.
                            viewModel.saveCustomerCardChanges()
                            // Only true counts as success; false opens the error sheet.
                            when (response) {
                                true -> {
                                    // The final success step of a Google Pay purchase; the
                                    // purchaseGooglePay callback does nothing on success.
                                    navController.navigateAndClean(Screens.TabTickets.route)
                                }
                                else -> {
                                    viewModel.showPurchaseErrorBottomSheet()
                                }
                            }
                        }
                    }
                }
            }

            // A cancelled Google Pay sheet is reported to the view model as not successful and
            // opens no error sheet here.
            Activity.RESULT_CANCELED -> viewModel.handlePurchaseSuccess(false)
        }
    }

    // A "segments" component marks a multi ticket; free multi tickets are redeemed instead of bought
    LaunchedEffect(configDialogComponents.value.value) {
        (configDialogComponents.value.value?.firstOrNull { it.componentId == "segments" }).let { config ->
            (config?.currentValue?.toInt()).let { segcount ->
                isMultiTicket.value = segcount != null
                // Worked values: segments value 3 gives isMultiTicket true and directMultiRide
                // true; value 0 gives true and false; no segments component gives false for both.
                directMultiRide.value = segcount != null && segcount > 0
                // Redeem needs a multi ticket whose price is null or 0; a price of 250 gives
                // false. The price is read when the effect runs, and the effect reruns only when
                // the components change.
                isRedeem.value = when (segcount) {
                    null -> false
                    else -> currentTicketProduct.value.value?.price == null || currentTicketProduct.value.value?.price == 0
                }
            }
        }
    }

    // Keyed on Unit, so customer data is fetched once when the screen enters composition;
    // onDispose has nothing to release.
    DisposableEffect(Unit) {
        viewModel.fetchCustomerData()
        onDispose { }
    }

    // Both values are translation keys passed on as titleKey.
    val navbarHeading: String = when (isRedeem.value) {
        true -> "purchase-config-validate-navbar-heading"
        false -> "purchase-config-navbar-heading"
    }

    // Also true before the first product arrives, since a null product has a null name.
    val isLoading = loadingTicketConfig || currentTicketProduct.value.value?.name == null

    AppScaffold(
        titleKey = navbarHeading,
        actions = {
            if (!maintenanceMode.value) BdsTopBarCartButton {
                // The cart button leaves for the cart route; it is not drawn in maintenance mode.
                navController.navigate(Screens.TabShop.Cart.route)
            }
        },
        loadingTextKey = "purchase-config-loading-screen-text",
        isLoading = isLoading,
        onBackButton = { navController.navigateUp() },
        bottomContent = {
            val locals: Map<String, String> = LocalLanguageSetup.current.locals ?: emptyMap()
            if (!shouldShowLogin && !maintenanceMode.value) {
                // count is the displayed segments value, or 1 with no segments component, so a
                // single ticket shows 1.
                BuyTicketsBottomBar(
                    isRedeem = isRedeem.value,
                    count = configDialogComponents.value.value?.firstOrNull { it.componentId == "segments" }?.currentDisplayValue?.toInt() ?: 1,
                    price = currentTicketProduct.value.value?.price,
                    isMultiTicket = isMultiTicket.value,
                    isBerlinTicketS = viewModel.isBerlinTicketS(),
                    onAddToCart = {
                        // Configuration is checked before login, so an incomplete configuration
                        // shows the snackbar even to logged-out users.
                        if (configComplete) {
                            // Login is checked only after the configuration is complete.
                            if (viewModel.userIsLoggedIn()) {
                                // The empty callback means the outcome only picks which snackbar
                                // appears.
                                addToCart(
                                    selectedTicketProduct = currentTicketProduct.value,
                                    viewModel = viewModel,
                                    scaffoldViewModel = scaffoldViewModel,
                                    navController = navController,
                                    locals = locals
                                ) {}
                            } else {
                                // Logged-out users get the login sheet, whose confirm calls
                                // performLogin.
                                showLoginBottomSheet.value = true
                            }
                        } else {
                            // Shared with onBuyCart for an incomplete configuration.
                            showMissingValuesSnackBar(scaffoldViewModel, locals)
                        }
                    },
                    onBuyCart = {
                        if (configComplete) {
                            // The branch order is the rule: a required confirmation wins, a
                            // multi-ticket redeem then buys at once and skips all hint sheets.
                            viewModel.shouldShowPurchaseConfirmation { shouldConfirm ->
                                when {
                                    // Confirming that sheet later runs showHintOrPurchaseSheet, so
                                    // after a confirmation even a multi-ticket redeem goes through
                                    // the hint and purchase sheets.
                                    shouldConfirm -> showConfirmPurchaseBottomSheet.value = true
                                    isMultiTicket.value && isRedeem.value -> performPurchase(
                                        selectedTicketProduct = currentTicketProduct.value,
                                        currentPaymentMethod = currentPaymentMethod,
                                        isRedeem = isRedeem.value,
                                        viewModel = viewModel,
                                        navController = navController,
                                        googlePayLauncher = googlePayLauncher
                                    )
                                    else -> showHintOrPurchaseSheet(
                                        viewModel,
                                        showTransferabilityHintBottomSheet,
                                        showResidualValidityHintBottomSheet,
                                        showPurchaseBottomSheet
                                    )
                                }
                            }
                        } else {
                            // Same snackbar as the add-to-cart action.
                            showMissingValuesSnackBar(scaffoldViewModel, locals)
                        }
                    },
                )
            }
        },
        content = {
            val locals: Map<String, String> = LocalLanguageSetup.current.locals ?: emptyMap()
            val language: Language = LocalLanguageSetup.current.language ?: Language.GERMAN
            val heading: String? = TranslationDataManager.localize(locals, "purchase-config-direct-buy-heading")
            val hasDatePicker: Boolean = configDialogComponents.value.value?.any {
                // A null component list counts as having no picker.
                it.type == TicketConfigDialogType.DATE_PICKER || it.type == TicketConfigDialogType.DATE_TIME_PICKER
            } ?: false
            LaunchedEffect(stopWithInvalidLocation) {
                // A snackbar is shown once for each new invalid stop; going back to null shows
                // nothing. Cancelling the effect during the wait skips the snackbar.
                stopWithInvalidLocation?.let {
                    // Keyed on the stop itself, so a change of stop during this wait cancels it
                    // and the new stop starts its own wait.
                    delay(500)
                    scaffoldViewModel.showSnackBar(SnackBarData(
                        message = TranslationDataManager.localize(locals, "snackbar-message-configure-location"),
                        duration = SnackbarDuration.Short
                    ))
                }
            }
            TransferabilityHintBottomSheet(
                showTransferabilityHintBottomSheet.value,
                locals
            ) { confirm ->
                // Confirming the hint hands over to the purchase sheet 500 ms later, so both are
                // never shown at once.
                showTransferabilityHintBottomSheet.value = false
                // A declined hint only closes the sheet; the coroutine then does nothing.
                coroutineScope.launch {
                    if (confirm) {
                        delay(500L)
                        showPurchaseBottomSheet.value = true
                    }
                }
            }
            ResidualValidityHintBottomSheet(
                showResidualValidityHintBottomSheet.value,
                viewModel.daysRemainingInMonth(),
                viewModel.selectedMonthFormatted(),
                locals
            ) { confirm ->
                showResidualValidityHintBottomSheet.value = false
                // Same handoff as the transferability hint.
                coroutineScope.launch {
                    if (confirm) {
                        delay(500L)
                        showPurchaseBottomSheet.value = true
                    }
                }
            }
            val productName: String? = currentTicketProduct.value.value?.name
            val subheading: String? = productName?.let { if (language == Language.GERMAN) { productName + heading } else { heading + productName } }
            val loginMessage: String? = when (customerData.value) {
                // The key is used whenever customer data is null, whether it is still loading or
                // absent.
                null -> "purchase-config-direct-buy-login-message"
                else -> null
            }
            val buttonLabel: String? = when (hasDatePicker || (isMultiTicket.value && !directMultiRide.value)) {
                // Worked values: any date picker gives the label key; a multi ticket with segments
                // 0 gives it too; a multi ticket with segments 4 and no date picker gives null.
                true -> "purchase-config-direct-buy-button-label"
                else -> null
            }
            PurchaseModalBottomSheet(
                show = showPurchaseBottomSheet.value,
                headlineKey = subheading,
                messageKey = loginMessage,
                purchaseLabelKey = buttonLabel,
                onPurchase = { paymentMethod ->
                    showPurchaseBottomSheet.value = false
                    performPurchase(
                        selectedTicketProduct = currentTicketProduct.value,
                        currentPaymentMethod = paymentMethod,
                        isRedeem = isRedeem.value,
                        viewModel = viewModel,
                        navController = navController,
                        googlePayLauncher = googlePayLauncher
                    )
                },
                onDismiss = { showPurchaseBottomSheet.value = false }
            )
            ConfirmModalBottomSheet(
                headingLanguageKey = "purchase-config-cart-login-hint-heading",
                messageLanguageKey = "purchase-config-cart-login-hint-message",
                confirmLanguageKey = "purchase-config-cart-login-hint-button-label",
                canBeCancelled = false,
                showBottomSheet = showLoginBottomSheet.value,
                onDismiss = { showLoginBottomSheet.value = false },
                onResult = { confirm ->
                    if (confirm) viewModel.performLogin()
                    showLoginBottomSheet.value = false
                }
            )
            ConfirmModalBottomSheet(
                headingLanguageKey = "purchase-config-cart-hint-heading",
                messageLanguageKey = TranslationDataManager.localize(locals, "purchase-config-cart-hint-first-part") + cartCount + when (cartCount) {
                    // The message joins localized parts around cartCount; only a count of exactly
                    // 1 takes the singular part, so 2 gives first part + "2" + plural part. The
                    // confirm label is the formatted price plus a localized label.
                    1 -> TranslationDataManager.localize(locals, "purchase-config-cart-hint-second-part-singular")
                    else -> TranslationDataManager.localize(locals, "purchase-config-cart-hint-second-part")
                },
                confirmLanguageKey = UIHelper.formatTicketPrice(currentTicketProduct.value.value?.price) + " – " + TranslationDataManager.localize(locals, "purchase-config-purchase-button-label"),
                canBeCancelled = true,
                cancelLanguageKey = "purchase-config-cart-hint-cancel-button-label",
                showBottomSheet = showConfirmPurchaseBottomSheet.value,
                onDismiss = { showConfirmPurchaseBottomSheet.value = false },
                onResult = { shouldPurchase ->
                    showConfirmPurchaseBottomSheet.value = false
                    coroutineScope.launch {
                        // Cancelling only closes the sheet.
                        if (shouldPurchase) {
                            // The pause keeps the next sheet from opening at the moment the
                            // confirm sheet closes. Same order as the purchase click.
                            delay(500)
                            // Reuses the same order as the purchase click, so a hint sheet may
                            // come next.
                            showHintOrPurchaseSheet(
                                viewModel,
                                showTransferabilityHintBottomSheet,
                                showResidualValidityHintBottomSheet,
                                showPurchaseBottomSheet
                            )
                        }
                    }
                }
            )
            HintBottomSheet(
                heading = TranslationDataManager.localize(locals, "purchase-error-sheet-heading"),
                messageText = TranslationDataManager.localize(locals, "purchase-error-sheet-hint"),
                confirmText = TranslationDataManager.localize(locals, "purchase-error-sheet-confirm-button-label"),
                asset = CommonErrorIllustration(),
                canBeCancelled = false,
                showBottomSheet = showPurchaseErrorBottomSheet.value,
                onDismiss = { viewModel.viewDataModel.showPurchaseErrorBottomSheet.value = false }
            )
            Column(modifier = Modifier
                .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp)
                .fillMaxWidth()
                .fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Login view or configuration list, chosen by the view model's shouldShowLogin
                // flow.
                when (shouldShowLogin) {
                    true -> ProductLoginView(
                        onLogin = {
                            // Both outcomes refresh the product first and then show a snackbar.
                            viewModel.performLogin { isSuccess ->
                                viewModel.refresh()
                                // The login result only picks the snackbar text; the refresh runs
                                // in both cases.
                                scaffoldViewModel.showSnackBar(
                                    SnackBarData(
                                        message = TranslationDataManager.localize(
                                            locals,
                                            if (isSuccess) "snackbar-message-login-successful" else "error-message-not-logged-in"
                                        )
                                    )
                                )
                            }
                        }
                    )
                    else -> LazyColumn(modifier = Modifier.weight(1f, true)) {
                        // ProductViewLazyListContent returns a function that is applied here to
                        // this LazyColumn's scope. It is given States rather than values so it
                        // reads the latest product and components itself.
                        ProductViewLazyListContent(
                            hasDateTimePicker = hasDatePicker,
                            viewDataModel = viewDataModel,
                            selectedTicketProduct = currentTicketProduct,
                            isMaintenanceMode = maintenanceMode,
                            configDialogComponents = configDialogComponents,
                            navController = navController,
                            viewModel = viewModel,
                            selectedStop = selectedStop,
                            initialStopRequestInProgress = initialStopRequestInProgress,
                            scaffoldViewModel = scaffoldViewModel,
                            locals = locals,
                            customerData = customerData,
                        )(this)
                    }
                }
            }
            LoadingAnimationModal(purchaseProgress, locals)
        },
    )
}


/**
 * Login prompt shown in place of the configuration list; onLogin defaults to doing nothing.
 */
@Composable
fun ProductLoginView(
    modifier: Modifier = Modifier,
    onLogin: () -> Unit = {}
){
    // Missing locals fall back to an empty map, as elsewhere in this file.
    val locals: Map<String, String> = LocalLanguageSetup.current.locals ?: emptyMap()
    Column(modifier.padding(top = BdsTokensGlobal.bdsSpace600.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        EmptyContentMessage(
            modifier = modifier,
            iconData = PurchaseConfigMultiTicketEmptyStateIllustration(),
            message = TranslationDataManager.localize(locals, "purchase-config-multi-ticket-login-hint"),
            buttonLabel = TranslationDataManager.localize(locals, "purchase-config-direct-buy-login-button-label"),
            onClick = onLogin
        )
    }
}


/**
 * Adds the product's bookmark to the cart and reports the outcome as snackbars and a callback. If
 * the product or its bookmark is null, nothing happens and the callback is never called.
 */
private fun addToCart(
    selectedTicketProduct: State<TicketProduct?>,
    viewModel: ProductViewModel,
    scaffoldViewModel: AppScaffoldViewModel,
    navController: NavController,
    locals: Map<String, String>,
    showSnackBars: Boolean = true,
    callback: (success: Boolean) -> Unit,
) {
    // Only the bookmark is sent to the view model, not the whole product.
    selectedTicketProduct.value?.bookmark?.let {
        viewModel.addToCart(it) { result ->
            if (showSnackBars) when (result) {
                EditTicketResult.SUCCESS -> {
                    scaffoldViewModel.showSnackBar(SnackBarData(
                        message = TranslationDataManager.localize(locals, "snackbar-message-add-to-cart"),
                        actionLabel = TranslationDataManager.localize(locals, "snackbar-action-go-to-cart"),
                        duration = SnackbarDuration.Long,
                        callback = { if (it) navController.navigate(Screens.TabShop.Cart.route) }
                    ))
                }
                // Indefinite, so the limit message stays until its action or a dismissal.
                EditTicketResult.LIMIT -> {
                    scaffoldViewModel.showSnackBar(SnackBarData(
                        message = TranslationDataManager.localize(locals, "cart-snack-message-added-limit-reached"),
                        actionLabel = TranslationDataManager.localize(locals, "cart-snack-limit-reached-action"),
                        duration = SnackbarDuration.Indefinite,
                        callback = { if (it) navController.navigate(Screens.TabShop.Cart.route) }
                    ))
                }
                else -> {
                    // Every result other than SUCCESS and LIMIT falls here.
                    scaffoldViewModel.showSnackBar(SnackBarData(
                        message = TranslationDataManager.localize(locals, "cart-snack-message-added-error"),
                        duration = SnackbarDuration.Long
                    ))
                }
            }
            // True only for SUCCESS; LIMIT counts as failure.
            callback(result == EditTicketResult.SUCCESS)
        }
    }
}


// Redeemed tickets are bought without a payment method; paid Google Pay purchases go through the launcher
private fun performPurchase(
    selectedTicketProduct: State<TicketProduct?>,
    currentPaymentMethod: RegisteredPaymentMethod?,
    isRedeem: Boolean,
    viewModel: ProductViewModel,
    navController: NavController,
    googlePayLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
) {
    // The redeem branch never sends a payment method; the other branch needs both a bookmark and a
    // payment method.
    when (isRedeem) {

        true -> {
            // With a null product or bookmark nothing happens. redeemed is true only for a price
            // of exactly 0, so a redeem with a null price is sent with redeemed false.
            selectedTicketProduct.value?.bookmark?.let { product ->
                viewModel.purchaseDirect(
                    bookmark = product,
                    redeemed = selectedTicketProduct.value?.price == 0,
                    method = null,
                    callback = { success ->
                        viewModel.saveCustomerCardChanges()
                        when(success) {
                            true -> {
                                navController.navigateAndClean(Screens.TabTickets.route)
                            }
                            else -> {
                                viewModel.showPurchaseErrorBottomSheet()
                            }
                        }
                    }
                )
            }
        }

        else -> {
            when {
                // A missing bookmark or payment method goes straight to the error sheet.
                selectedTicketProduct.value?.bookmark != null && currentPaymentMethod != null -> {
                    when {
                        // Direct purchase when the price is 0 or the method is anything but
                        // "GOOGLE_PAY"; for example a "GOOGLE_PAY" method with price 0 still buys
                        // directly.
                        selectedTicketProduct.value?.bookmark?.let {
                            selectedTicketProduct.value?.price == 0 || currentPaymentMethod.paymentMethod != "GOOGLE_PAY"
                        } ?: false -> {
                            selectedTicketProduct.value?.bookmark?.let { product ->
                                viewModel.purchaseDirect(
                                    bookmark = product,
                                    redeemed = selectedTicketProduct.value?.price == 0,
                                    method = currentPaymentMethod,
                                    callback = { success ->
                                        viewModel.saveCustomerCardChanges()
                                        when(success) {
                                            true -> {
                                                navController.navigateAndClean(Screens.TabTickets.route)
                                            }
                                            else -> {
                                                viewModel.showPurchaseErrorBottomSheet()
                                            }
                                        }
                                    }
                                )
                            }
                        }
                        else -> {
                            // Google Pay: the view model starts the launcher, and the final
                            // outcome arrives in the launcher callback in ProductView.
                            selectedTicketProduct.value?.bookmark?.let { product ->
                                viewModel.purchaseGooglePay(
                                    bookmark = product,
                                    resolvePaymentLauncher = googlePayLauncher,
                                    callback = {
                                        when(it) {
                                            // Success here only means Google Pay was started, so
                                            // nothing more happens until the launcher result.
                                            true -> {}
                                            else -> {
                                                viewModel.showPurchaseErrorBottomSheet()
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
                else -> {
                    // Also reached when the product itself is still null.
                    viewModel.showPurchaseErrorBottomSheet()
                }
            }
        }
    }
}

/**
 * Same order as the purchase click: season ticket, then residual validity, then purchase. The
 * residual validity hint applies only to a Berlin Ticket S for the current month bought after the
 * first day.
 */
private fun showHintOrPurchaseSheet(
    viewModel: ProductViewModel,
    showTransferabilityHintBottomSheet: MutableState<Boolean>,
    showResidualValidityHintBottomSheet: MutableState<Boolean>,
    showPurchaseBottomSheet: MutableState<Boolean>,
) {
    // Each call opens exactly one sheet; the hint sheets open the purchase sheet themselves 500 ms
    // after a confirm.
    if (viewModel.isSeasonTicket()) {
        showTransferabilityHintBottomSheet.value = true
    } else if (
        viewModel.isBerlinTicketS() &&
        !viewModel.isFirstDayOfMonth() &&
        viewModel.isSelectedMonthCurrentMonth()
    ) {
        showResidualValidityHintBottomSheet.value = true
    } else {
        showPurchaseBottomSheet.value = true
    }
}

/**
 * Used by both bottom bar actions while the configuration is incomplete.
 */
private fun showMissingValuesSnackBar(scaffoldViewModel: AppScaffoldViewModel, locals: Map<String, String>) {
    scaffoldViewModel.showSnackBar(
        SnackBarData(
            message = TranslationDataManager.localize(locals, "purchase-config-missing-values"),
            duration = SnackbarDuration.Short,
        ),
    )
}
