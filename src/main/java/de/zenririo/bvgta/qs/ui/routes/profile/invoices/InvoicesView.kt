/*
 * Renders the profile invoices screen by collecting the view model's state flows into Compose
 * values and showing a list of orders with a per-item invoice action. Three bottom sheets (export,
 * time filter, billing address) are opened and closed through saveable boolean states. Clicking an
 * item branches on its InvoiceState. Prepared or generating items record the order number in the
 * view model and open the address sheet, whose confirm callback looks that order up and requests
 * generation. Exportable items store their invoice number and open the export sheet for mail or
 * download. On entering composition the screen applies any address id found in the back stack
 * entry's saved state handle and restores a saved scroll offset; maintenance mode navigates to the
 * profile tab.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.invoices

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewEmptyStateIllustration
import de.zenririo.bvgta.qs.persistence.preferences.ProfileInvoiceExportButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileInvoiceFilterButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileInvoiceReloadButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager.Companion.localize
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.AddressSelectionModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.InvoiceExportModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.TimeIntervalFilterModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.ErrorContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.SecondaryPageHeadline
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.atomic.bdsButton.BdsAnimationButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.composed.listItem.ListGroupSpacer
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Every parameter has a default, so the screen can be composed with no arguments. The nav
 * controller comes from a composition local and both view models come from Koin. The state
 * defaults to the view model's own state object, which is also where the actions below send their
 * changes.
 */
@Composable
fun InvoicesView(
        navCtrl: NavController = LocalRootNavController.current,
        scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
        viewModel: InvoicesViewModel = koinViewModel(),
        state: InvoicesViewDataModel = viewModel.state,
) {
    val coroutineScope = rememberCoroutineScope()

    val scrollState = rememberScrollState()
    // Holds the scroll offset that onDispose writes and the effect below reads back. It starts at
    // 0, so the first visit begins at the top.
    val scrollStateValue = rememberSaveable { mutableIntStateOf(0) }
    val isLoggedIn by state.isLoggedIn.collectAsStateWithLifecycle()
    val errorOnLoading by state.errorOnLoading.collectAsStateWithLifecycle()
    val loading by state.loading.collectAsStateWithLifecycle()
    // Unlike its neighbours, this value is delegated directly from a State held in the data model
    // rather than collected from a flow.
    val pendingSnackMessage by state.pendingSnackMessage
    val ordersWithInvoices by state.ordersWithInvoices.collectAsStateWithLifecycle()

    // Being saveable, these sheet flags keep each sheet open or closed across configuration
    // changes.
    var showInvoiceExportModalBottomSheet = rememberSaveable { mutableStateOf(false) }
    var showInvoiceFilterModalBottomSheet = rememberSaveable { mutableStateOf(false) }
    var showAddressSelectionModalBottomSheet = rememberSaveable { mutableStateOf(false) }

    // Holds the invoice number of the item whose export sheet is open; the mail and download
    // callbacks pass it on. It stays null until an exportable item is clicked.
    var invoiceNumberForExport: MutableState<String?> = rememberSaveable { mutableStateOf(null) }

    // Order number picked for invoice generation; the address sheet's confirm callback matches it
    // against each order's orderNumber.
    val orderIdForGeneration by state.orderForGeneration.collectAsStateWithLifecycle()
    val selectedDateRange by state.selectedDateRange.collectAsStateWithLifecycle()
    val selectedAddress by state.selectedAddress.collectAsStateWithLifecycle()
    val maintenanceMode by state.maintenanceMode.collectAsStateWithLifecycle()

    // Keyed on the flag, so this runs again whenever the flag changes, but it navigates away only
    // while the flag is true.
    LaunchedEffect(maintenanceMode) {
        if(maintenanceMode)
            navCtrl.navigate(Screens.TabProfile.route)
    }

    /* Controller action handling */
    DisposableEffect(Unit) {
        // A missing handle or key skips this, and an empty string is ignored, so only a non-empty
        // id reaches addressSelected.
        navCtrl.currentBackStackEntry?.savedStateHandle?.get<String>("addressId")?.let { addressId ->
            if (addressId.isNotEmpty()) {
                viewModel.addressSelected(addressId)
            }
        }
        // restore the scroll position kept across navigation
        coroutineScope.launch { scrollState.scrollTo(scrollStateValue.intValue) }
        // Stores the current offset when the screen leaves composition, for example when
        // navigating to the billing addresses, so that the restore above can scroll back to it.
        onDispose { scrollStateValue.intValue = scrollState.value }
    }

    // The scroll state is handed to the scaffold so the state being saved and restored is the one
    // that actually scrolls. Pull to refresh and the loading overlay are both wired to the view
    // model.
    AppScaffold(
            titleKey = "profile-invoices-navbar-heading",
            isLoading = loading,
            loadingTextKey = "profile-invoices-loading-state-text",
            onBackButton = { navCtrl.navigateUp() },
            onPullToRefresh = viewModel::refresh,
            isScrollable = true,
            scrollState = scrollState
    ) {
        // The locale data read here is passed to localize for every text key shown in this content
        // block.
        val languageSetupState = LocalLanguageSetup
        val languageSetup = languageSetupState.current
        val locals = languageSetup.locals

        // Runs whenever the pending message changes. A non-null key is localized, shown through
        // the scaffold view model and then cleared in the view model, so the same message is not
        // shown again if the effect restarts.
        LaunchedEffect(pendingSnackMessage) {
            pendingSnackMessage?.let {
                scaffoldViewModel.showSnackBar(SnackBarData(localize(locals, it)))
                viewModel.clearPendingSnackMessage()
            }
        }

        // Both export actions hide the sheet first and then call the view model. The !! relies on
        // the item click having set invoiceNumberForExport before this sheet was opened.
        InvoiceExportModalBottomSheet(
                showBottomSheet = showInvoiceExportModalBottomSheet.value,
                onDismiss = { showInvoiceExportModalBottomSheet.value = false },
                onAsMail = {
                    showInvoiceExportModalBottomSheet.value = false
                    viewModel.sendAsMail(invoiceNumberForExport.value!!)
                },
                onDownload = {
                    showInvoiceExportModalBottomSheet.value = false
                    viewModel.downloadFile(invoiceNumberForExport.value!!)
                },
        )

        // The sheet opens preset to the current range. A result applies the new range and reset
        // clears it, and each of the three callbacks closes the sheet.
        TimeIntervalFilterModalBottomSheet(
                showBottomSheet = showInvoiceFilterModalBottomSheet.value,
                headingLanguageKey = "profile-invoices-filter-sheet-heading",
                confirmLanguageKey = "profile-invoices-filter-sheet-submit",
                resetLanguageKey = "profile-invoices-filter-sheet-reset",
                initialDateRange = selectedDateRange,
                onDismiss = { showInvoiceFilterModalBottomSheet.value = false },
                onResult = { dateRange ->
                    showInvoiceFilterModalBottomSheet.value = false
                    viewModel.selectDateRangeByFilter(dateRange)
                },
                onReset = {
                    showInvoiceFilterModalBottomSheet.value = false
                    viewModel.resetDateRangeByFilter()
                },
        )

        // Selecting an address updates the view model at once. Confirm ignores its address
        // argument and generates for the order whose number matches orderIdForGeneration. If no
        // order matches, the sheet stays open. Adding or editing navigates to the billing
        // addresses route with a viewMode argument, plus the address id when editing.
        AddressSelectionModalBottomSheet(
                showBottomSheet = showAddressSelectionModalBottomSheet.value,
                selection = selectedAddress,
                onSelect = { address -> viewModel.addressSelected(address.id) },
                onConfirm = { address ->
                    val foundOrder = ordersWithInvoices.find { it.orderNumber == orderIdForGeneration }
                    if (foundOrder != null) {
                        // The whole order object is passed to the view model, not just its number.
                        viewModel.generateInvoice(foundOrder)
                        showAddressSelectionModalBottomSheet.value = false
                    }
                },
                onAddAddress = { navCtrl.navigate(Screens.TabProfile.BillingAddresses.routeWithArguments("viewMode" to "ADD")) },
                onEdit = { navCtrl.navigate(Screens.TabProfile.BillingAddresses.routeWithArguments("viewMode" to "EDIT", "addressId" to it.id)) },
                onDismiss = { showAddressSelectionModalBottomSheet.value = false },
        )

        // The content needs both a login and a load without errors; failing either condition shows
        // only the error message, whose button calls refresh.
        if (isLoggedIn && !errorOnLoading) {
            Column(
                    modifier = Modifier
                            .padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
            ) {
                SecondaryPageHeadline(
                        headline = localize(locals, "profile-invoices-page-heading"),
                        bottomPadding = BdsTokensGlobal.bdsSpace600.dp
                )

                // Opens the billing addresses route without arguments, unlike the add and edit
                // actions of the address sheet.
                FullWidthButton(key = "profile-invoices-orders-button", variant = BdsButtonVariant.outline) { navCtrl.navigate(Screens.TabProfile.BillingAddresses.route) }

                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace900.dp))

                SecondaryPageHeadline(
                        headline = localize(locals, "profile-invoices-orders-heading"),
                        topPadding = 0.dp,
                        bottomPadding = BdsTokensGlobal.bdsSpace600.dp
                )

                // Without a time filter an empty list means no orders at all; with one, the filter
                // stays reachable above the empty message below.
                if (ordersWithInvoices.isEmpty() && selectedDateRange == null) {
                    // Centered, and without a button, because no filter exists that could be
                    // reset.
                    EmptyContentMessage(
                            modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace200.dp).align(Alignment.CenterHorizontally),
                            iconData = MyTicketsOverviewEmptyStateIllustration(),
                            message = localize(locals, "profile-invoices-empty-view-message"),
                    )
                } else {
                    FullWidthButton(
                            key = "profile-invoices-filter-button-label",
                            asset = ProfileInvoiceFilterButtonIcon(),
                    ) { showInvoiceFilterModalBottomSheet.value = true }

                    // A filter is set but matches nothing. The button calls resetDateRangeByFilter
                    // directly, with no sheet involved.
                    if (ordersWithInvoices.isEmpty()) {
                        EmptyContentMessage(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp),
                                iconData = MyTicketsOverviewEmptyStateIllustration(),
                                message = localize(locals, "profile-invoices-empty-view-filter-message"),
                                buttonLabel = localize(locals, "profile-invoices-empty-view-filter-button-label"),
                                buttonIcon = ProfileInvoiceReloadButtonIcon(),
                                buttonVariant = BdsButtonVariant.outline,
                                onClick = viewModel::resetDateRangeByFilter,
                        )
                    } else {
                        // Orders whose total is exactly 0.0 are skipped, and the index counts only
                        // the shown orders. For totals 12.5, 0.0 and 3.0, two items are shown,
                        // with indices 0 and 1.
                        ordersWithInvoices.filter { it.total != 0.0 }.forEachIndexed { index, item ->
                            InvoiceItemView(
                                    data = item,
                                    onClick = {
                                        when (item.state) {
                                            // Records the order before the address sheet's confirm
                                            // callback needs it. That callback finds the order
                                            // only through this number.
                                            InvoiceState.PREPARED, InvoiceState.GENERATING -> {
                                                viewModel.orderSelected(item.orderNumber)
                                                showAddressSelectionModalBottomSheet.value = true
                                            }
                                            InvoiceState.EXPORTABLE -> {
                                                // The number must be set before the sheet's mail
                                                // or download button is used, since both read it.
                                                invoiceNumberForExport.value = item.invoiceNumber
                                                showInvoiceExportModalBottomSheet.value = true
                                            }
                                        }
                                    }
                            )

                            // The count is taken over the same filter, so a spacer goes only
                            // between shown items. With two shown items the limit is 1, so only
                            // index 0 gets a spacer.
                            if (index < ordersWithInvoices.count { it.total != 0.0 } - 1) {
                                ListGroupSpacer()
                            }
                        }
                    }
                }
            }
        } else {
            // Two paddings stack: top spacing and horizontal insets matching the content column.
            ErrorContentMessage(
                    modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp).padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                    onClick = { viewModel.refresh() }
            )
        }
    }
}

/**
 * The button fills the available width, localizes the given key as its text and falls back to the
 * fill variant. A null onClick yields a click that does nothing.
 */
@Composable
private fun FullWidthButton(
        modifier: Modifier = Modifier,
        key: String,
        asset: BdsIconData? = null,
        variant: BdsButtonVariant? = null,
        onClick: (() -> Unit)? = null,
) {
    val languageSetupState = LocalLanguageSetup
    val languageSetup = languageSetupState.current
    val locals = languageSetup.locals

    BdsButton(
            modifier = modifier.fillMaxWidth(),
            variant = variant ?: BdsButtonVariant.fill,
            text = localize(locals, key),
            iconData = asset,
            onClick = { onClick?.invoke() },
    )
}

/**
 * Shows the euro amount and purchase date on the left and a state-dependent action button on the
 * right. Each button passes the item's own data to onClick.
 */
@Composable
fun InvoiceItemView(
        data: OrderWithInvoiceItemData,
        onClick: (OrderWithInvoiceItemData) -> Unit
) {
    val languageSetupState = LocalLanguageSetup
    val languageSetup = languageSetupState.current
    val locals = languageSetup.locals

    // Written as a when expression with no else, so the compiler requires every InvoiceState to be
    // covered; each state maps to its own label key.
    fun buildText(data: OrderWithInvoiceItemData) = when(data.state) {
        InvoiceState.PREPARED -> localize(locals, "profile-invoices-generate-button-label")
        InvoiceState.GENERATING -> localize(locals, "profile-invoices-generate-button-loading")
        InvoiceState.EXPORTABLE -> localize(locals, "profile-invoices-export-button-label")
    }

    // Positional padding arguments set the horizontal (bdsSpace100) and the vertical (bdsSpace400)
    // insets.
    Row(
        modifier = Modifier.padding(BdsTokensGlobal.bdsSpace100.dp, BdsTokensGlobal.bdsSpace400.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BdsText(
                    text = UIHelper.formatToEuro(data.total),
                    style = MaterialTheme.typo.bdsText300CompactBold
            )

            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace100.dp))

            BdsText(
                    text = UIHelper.formatDate(data.purchaseDate),
                    style = MaterialTheme.typo.bdsText200NormalRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle
            )
        }

        Spacer(modifier = Modifier.width(BdsTokensGlobal.bdsSpace400.dp))
        
        // Each branch gives its button weight 1f, so the button takes whatever row width the text
        // column and spacer leave.
        when(data.state) {
            InvoiceState.PREPARED -> {
                BdsButton(
                        modifier = Modifier.weight(1f),
                        variant = BdsButtonVariant.outline,
                        text = buildText(data),
                        onClick = { onClick(data) },
                )
            }
            InvoiceState.GENERATING -> {
                // The generating state stays clickable, so a click again records the order and
                // opens the address sheet. The animation asset follows the system dark theme, and
                // its padding applies only at the end.
                BdsAnimationButton(
                        modifier = Modifier.weight(1f),
                        variant = BdsButtonVariant.fill,
                        animationPadding = PaddingValues(0.dp, 0.dp, BdsTokensGlobal.bdsSpace400.dp, 0.dp),
                        animationAsset = if(isSystemInDarkTheme()) "bds-heart-line-dark_fast.json" else "bds-heart-line_fast.json",
                        colorOverride = BdsButtonColorOverride.subtle,
                        text = buildText(data),
                        onClick = { onClick(data) },
                )
            }
            InvoiceState.EXPORTABLE -> {
                // Only this state's button carries the export icon; it pairs the fill variant with
                // the subtle color override, as the generating button does.
                BdsButton(
                        modifier = Modifier.weight(1f),
                        variant = BdsButtonVariant.fill,
                        text = buildText(data),
                        iconData = ProfileInvoiceExportButtonIcon(),
                        colorOverride = BdsButtonColorOverride.subtle,
                        onClick = { onClick(data) }
                )
            }
        }
    }
}
