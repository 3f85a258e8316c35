/*
 * Draws the profile payment-methods screen as one composable that swaps its content according to
 * the view model's current PaymentViewMode and slides horizontally between modes. PaymentView owns
 * the scaffold, back handling, pull-to-refresh, maintenance redirect and snack bar messages. It
 * sends the create and add modes to PaymentCreationView, the selection mode to
 * PaymentSelectionView, and both address modes to an inline home address form. All state is read
 * from the view model's viewDataModel, and the composables only call view model methods, so no
 * mode is set directly here. When the screen enters composition it fetches Google Pay
 * availability, and that answer later decides whether Google Pay entries are listed.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsAddButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.animatedLoadingView.AnimatedLoadingView
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.ConfirmModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.ErrorContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.TertiaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.payment.ConfigPaymentItem
import de.zenririo.bvgta.qs.ui.composite.payment.ConfigPaymentItemList
import de.zenririo.bvgta.qs.ui.composite.payment.SelectPaymentItem
import de.zenririo.bvgta.qs.ui.composite.payment.SelectPaymentItemList
import de.zenririo.bvgta.qs.ui.composite.profile.address.form.AddressForm
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.theme.colors
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentView(
    navCtrl: NavController = LocalRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: PaymentViewModel = koinViewModel()
) {
    // viewMode and pendingSnackMessage are read through .value further down, so each read ties the
    // surrounding composable to recomposition when the view model changes them.
    val viewMode = viewModel.viewDataModel.viewMode
    val pendingSnackMessage = viewModel.viewDataModel.pendingSnackMessage

    // profile only supplies the first and last name for the address form; when it is null, both
    // names fall back to empty strings.
    val profile = viewModel.viewDataModel.profile.collectAsStateWithLifecycle()
    val selectedOption = viewModel.viewDataModel.configPaymentItemModelOptionForCreation.collectAsStateWithLifecycle()

    val isMaintenanceMode =
        viewModel.viewDataModel.maintenanceMode.collectAsStateWithLifecycle()

    // Local helper that shares one snack bar call between pending view model messages and the
    // address form's validation message; SnackBarData is built with the message alone.
    fun onValidationSnackBar(
        scaffoldViewModel: AppScaffoldViewModel,
        message: String
    ) {
        scaffoldViewModel.showSnackBar(
            SnackBarData(
                message = message,
            )
        )
    }

    // Keyed on the maintenance flag, so the effect restarts on each change. Only a switch to true
    // navigates to the profile tab route, and a switch back to false does nothing.
    LaunchedEffect(isMaintenanceMode.value) {
        if (isMaintenanceMode.value) {
            navCtrl.navigate(Screens.TabProfile.route)
        }
    }

    // Check Google Pay availability once when the view enters the composition
    DisposableEffect(Unit) {
        // refresh is called from the availability callback rather than straight away, so it runs
        // only after the fetch reports back. Because the effect is keyed on Unit, the fetch runs
        // once per entry into composition and not on recomposition.
        viewModel.fetchGooglePayAvailable(
            callback = {
                viewModel.refresh()
            }
        )

        // Nothing is registered by the effect, so there is nothing to undo on dispose.
        onDispose { }
    }

    // Both address modes use the profile data heading and every other mode uses the payment
    // heading. In LOADING the scaffold gets isLoading and the mode content below is not composed
    // at all.
    AppScaffold(
        titleKey = if (viewMode.value == PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT || viewMode.value == PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT) "profile-data-navbar-heading" else "profile-payment-method-navbar-heading",
        isLoading = viewMode.value == PaymentViewMode.LOADING,
        loadingTextKey = "profile-payment-loading-screen",
        onBackButton = {
            when (viewMode.value) {
                // Back steps through the flow before leaving it. Adding a method goes back to the
                // selection step, and each address form goes back to the mode that opened it. Any
                // other mode, including the plain create mode, leaves the screen through
                // navigateUp.
                PaymentViewMode.ADD_PAYMENT_METHOD -> viewModel.showSelection()
                PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT -> viewModel.showCreatePayment()
                PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT -> viewModel.showAddPayment()
                else -> navCtrl.navigateUp()
            }
        },
        onPullToRefresh = if (viewMode.value != PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT
            && viewMode.value != PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT
        ) {
            { viewModel.refresh() }
        } else {
            // In the two address modes the scaffold receives no refresh lambda, so a pull gesture
            // there cannot trigger refresh while the form is being filled.
            null
        }
    ) {
        // Content is composed only outside LOADING. That includes the snack bar effect, so a
        // message that is set while loading waits until the mode leaves LOADING.
        if (viewMode.value != PaymentViewMode.LOADING) {
            // A missing locals map becomes an empty map, so every localize call here receives a
            // map.
            val locals = LocalLanguageSetup.current.locals ?: emptyMap()

            // Keyed on the message itself. For example, message m is shown and then cleared to
            // null. The effect restarts with null and does nothing, and a later m counts as a
            // change again. Without the clear, the same message arriving twice would not be shown
            // twice.
            LaunchedEffect(pendingSnackMessage.value) {
                pendingSnackMessage.value?.let { message ->
                    onValidationSnackBar(
                        scaffoldViewModel = scaffoldViewModel,
                        message = TranslationDataManager.localize(locals, message),
                    )

                    // The message is localized before it is shown, and it is cleared only after
                    // the snack bar call has been made.
                    viewModel.clearPendingSnackMessage()
                }
            }

            // The horizontal padding applies to every mode's content, so the child views add only
            // vertical spacing.
            AnimatedContent(
                targetState = viewMode.value,
                modifier = Modifier.padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                transitionSpec = {
                    if (compareValues(targetState, initialState) > 0) {
                        // When the target mode compares greater than the initial one, the new
                        // content enters from the right edge (offset +width) and the old content
                        // leaves to the left (offset -width). The else branch mirrors this for a
                        // move back.
                        slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
                    } else {
                        slideInHorizontally { width -> -width } togetherWith slideOutHorizontally { width -> width }
                    }
                },
                label = "PaymentViewMode"
            ) { currentViewMode ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Modes without a branch, and LOADING, draw an empty column.
                    when (currentViewMode) {
                        // Normally unreachable, because the whole AnimatedContent is skipped while
                        // the mode is LOADING.
                        PaymentViewMode.LOADING -> {}
                        // Creating the first method and adding another one show the same provider
                        // list; only back handling and the address form's return target tell them
                        // apart.
                        PaymentViewMode.CREATE_PAYMENT_METHOD,
                        PaymentViewMode.ADD_PAYMENT_METHOD -> {
                            PaymentCreationView(
                                viewModel = viewModel,
                            )
                        }

                        // The selection view reads the registered methods and the default flags
                        // itself; only the view model is passed in.
                        PaymentViewMode.SELECT_PAYMENT_METHOD -> PaymentSelectionView(
                            viewModel = viewModel
                        )

                        // Both address modes share this form. The current mode is captured as
                        // currentViewMode so that abort and save can each return to the mode that
                        // opened the form.
                        PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT,
                        PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT, -> {
                            // While this flag is true, a loading view replaces the form, so the
                            // form cannot be submitted a second time during the follow-up work.
                            val loadingAfterAddressCreation = viewModel.viewDataModel.loadingAfterAddressCreation
                            Column(modifier = Modifier.fillMaxSize()) {
                                TertiaryPageHeadline(
                                    headline = TranslationDataManager.localize(locals, "profile-payment-create-home-address")
                                )
                                // The names come from the profile and are read-only, so the form
                                // only collects the address fields.
                                if (loadingAfterAddressCreation.value) {
                                    AnimatedLoadingView(
                                        loading = true,
                                        text = TranslationDataManager.localize(locals, "profile-payment-config-loading-screen"),
                                        backgroundColor = MaterialTheme.colors.bdsColorBackgroundElevated
                                    ) {}
                                } else {
                                    // After the address is saved, the chosen option is registered and the
                                    // view returns to the screen the address form came from.
                                    AddressForm(
                                        locals = locals,
                                        homeAddress = true,
                                        firstName = profile.value?.firstName ?: "",
                                        lastName = profile.value?.lastName ?: "",
                                        namesReadOnly = true,
                                        onAbortOrDelete = {
                                            if (currentViewMode == PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT) viewModel.showCreatePayment() else viewModel.showAddPayment()
                                        },
                                        onSave = { address ->
                                            viewModel.addAddress(address) {
                                                // If no option is stored for creation, nothing is
                                                // registered, and the mode is not switched back, so
                                                // the screen stays on the address form.
                                                selectedOption.value?.let { option ->
                                                    viewModel.onRegisterPaymentMethod(option) {
                                                        // The return to the originating mode happens only in
                                                        // the registration callback, after the address has
                                                        // been added and the option has been registered.
                                                        if (currentViewMode == PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT) viewModel.showCreatePayment() else viewModel.showAddPayment()
                                                    }
                                                }
                                            }
                                        },
                                        showValidationSnackBar = {
                                            onValidationSnackBar(
                                                scaffoldViewModel = scaffoldViewModel,
                                                message = TranslationDataManager.localize(locals, "profile-address-no-empty-input-snackbar-message"),
                                            )
                                        }
                                    )
                                }
                            }
                        }

                        // Shown when no methods are registered; its button starts the create flow
                        // rather than the add flow.
                        PaymentViewMode.EMPTY -> {
                            EmptyContentMessage(
                                iconData = ProfilePaymentMethodsIllustration(),
                                headline = TranslationDataManager.localize(locals, "profile-payment-method-empty-headline"),
                                message = TranslationDataManager.localize(locals, "profile-payment-method-empty-message"),
                                buttonLabel = TranslationDataManager.localize(locals, "profile-payment-method-empty-button-label"),
                                buttonIcon = ProfilePaymentMethodsAddButtonIcon(),
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp),
                                onClick = { viewModel.showCreatePayment() }
                            )
                        }

                        // The error message's button calls retry instead of refresh.
                        PaymentViewMode.ERROR -> {
                            ErrorContentMessage(
                                headline = TranslationDataManager.localize(locals, "profile-payment-registered-methods-error-heading"),
                                message = TranslationDataManager.localize(locals, "profile-payment-registered-methods-error-message"),
                                buttonLabel = TranslationDataManager.localize(locals, "profile-payment-registered-methods-error-button-label"),
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp),
                                onClick = { viewModel.retry() }
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Lists the provider options available for a new payment method. Tapping one registers it, or
 * first opens the home address form when the provider needs one.
 */
@Composable
private fun PaymentCreationView(
    viewModel: PaymentViewModel,
) {
    // Starts as an empty list, so the first frame shows an empty provider list until the flow
    // delivers options.
    val configs =
        viewModel.viewDataModel.paymentMethodConfigOptionsStateFlow.collectAsStateWithLifecycle(
            initialValue = listOf()
        )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp),
        )

        // Each tap first asks shouldShowAddressCreation. Registration happens here only when the
        // callback reports false. On true, this view takes no further action itself.
        ConfigPaymentItemList {
            configs.value.forEach { item ->
                ConfigPaymentItem(
                    model = item,
                    onClick = {
                        viewModel.shouldShowAddressCreation(item) { showsAddressCreation ->
                            if (!showsAddressCreation) viewModel.onRegisterPaymentMethod(item)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Lists the registered methods with one marked as selected, deletes a method after confirmation in
 * a bottom sheet, and shows either a single add button in profile mode or submit and add buttons
 * otherwise.
 */
@Composable
private fun PaymentSelectionView(
    viewModel: PaymentViewModel,
    navCtrl: NavController = LocalRootNavController.current
) {
    // A null locals map falls back to an empty map, as in PaymentView.
    val locals = LocalLanguageSetup.current.locals ?: emptyMap()
    // The initial empty list means the effect below first runs with an empty list and runs again
    // when the real list arrives.
    val paymentMethods =
        viewModel.viewDataModel.registeredPaymentMethodsStateFlow.collectAsStateWithLifecycle(
            initialValue = listOf()
        )
    // selectedId is read per item in the loop, so a change to it recomposes the list and moves the
    // mark.
    val selectedPaymentItemId = viewModel.viewDataModel.selectedId

    // The flag only drives the sheet's visibility. onResult resets it for both answers, so the
    // sheet closes on confirm and on cancel.
    val showConfirmDeleteSheet = rememberSaveable { mutableStateOf(false) }
    // Like the sheet flag, the id is saved across recreation, so a reopened sheet still deletes
    // the method it was opened for.
    val currentDeleteId = rememberSaveable { mutableStateOf<String?>(null) }

    // Read once per composition. The effect below is keyed only on the method list, so a change in
    // availability on its own does not rerun registeredItemsUpdated.
    val googleIsAvailable = viewModel.viewDataModel.isGooglePayAvailable.value

    // Holds a nullable wrapper whose value says whether Google Pay is the default; null means the
    // selection falls back to selectedId alone.
    val googlePayIsDefault =
        viewModel.viewDataModel.googlePayIsDefault.collectAsStateWithLifecycle()

    // Each list the store hands on marks its default, or makes the first method the default.
    LaunchedEffect(paymentMethods.value) { viewModel.registeredItemsUpdated(googleIsAvailable) }

    // The sheet takes language keys rather than localized text; the id to delete is read from
    // currentDeleteId when the result arrives.
    ConfirmModalBottomSheet(
        headingLanguageKey = "profile-payment-selection-delete-sheet-header",
        messageLanguageKey = "profile-payment-selection-delete-sheet-hint",
        confirmLanguageKey = "profile-payment-selection-delete-sheet-confirm",
        cancelLanguageKey = "profile-payment-selection-delete-sheet-cancel",
        showBottomSheet = showConfirmDeleteSheet.value,
        onResult = { confirmed ->
            showConfirmDeleteSheet.value = false
            if (confirmed) {
                // On cancel the id is kept; it is overwritten the next time a delete button is
                // tapped.
                val methodUid = currentDeleteId.value
                // A null or empty id skips deletion, and the check above means the !! on the next
                // line cannot throw.
                if (methodUid.isNullOrEmpty().not()) {
                    viewModel.onDeletePaymentMethod(methodUid!!)
                    // Cleared after deleting, so a later confirmation without a new pick deletes
                    // nothing.
                    currentDeleteId.value = null
                }
            }
        }
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp),
        )
        // Filtering happens inside the list on each recomposition, using the availability value
        // read above.
        SelectPaymentItemList {
            // Google Pay entries are hidden when Google Pay isn't available
            val finalList = paymentMethods.value.filter { option ->
                if (option.item.paymentMethod == "GOOGLE_PAY" && !googleIsAvailable) {
                    // Only GOOGLE_PAY entries are dropped, and only while Google Pay is
                    // unavailable; every other method is kept.
                    false
                } else {
                    true
                }
            }


            // Worked case: with selectedId a and the Google Pay default set to true, item a is not
            // marked and each Google Pay entry is. With the default false or null, only the item
            // whose uid is a is marked. If Google Pay is the default but unavailable, its entry
            // was filtered out and no item is marked.
            finalList.forEach { item ->
                val isSelected =
                    googlePayIsDefault.value?.let { googlePayDefault ->
                        if (googlePayDefault.value) {
                            item.item.paymentMethod == "GOOGLE_PAY"
                        } else {
                            selectedPaymentItemId.value == item.item.uid
                        }

                    } ?: (selectedPaymentItemId.value == item.item.uid)

                // Runs on every recomposition, so each item's selected state is overwritten from
                // the rule above on every pass. The item gets a copy: the compiler skips a call
                // whose model is the same instance, which would keep the old mark on screen.
                item.selected = isSelected

                // Tapping the item's button stores its uid and opens the sheet; tapping the item
                // itself passes the method to onListOptionSelected.
                SelectPaymentItem(
                    model = item.copy(),
                    onButtonClick = {
                        showConfirmDeleteSheet.value = true
                        currentDeleteId.value = item.item.uid
                    },
                    onClick = {
                        viewModel.onListOptionSelected(item.item)
                    }
                )
            }
        }
        Spacer(
            modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp),
        )
        // Compared with true, so a null or false profileMode takes the submit branch.
        if (viewModel.viewDataModel.profileMode == true) {
            // In profile mode there is nothing to submit, so the only action is adding a method.
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                text = TranslationDataManager.localize(
                    locals,
                    "profile-payment-selection-add-button-label",
                ),
                iconData = ProfilePaymentMethodsAddButtonIcon(),
                onClick = viewModel::showAddPayment
            )
        } else {
            // Outside profile mode the user picks a method for use elsewhere, so submitting
            // commits the selection before leaving.
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                text = TranslationDataManager.localize(
                    locals,
                    "profile-payment-selection-submit-button-label",
                ),
                onClick = {
                    viewModel.commitSelection(
                        callback = { isCommitted ->
                            if (isCommitted) {
                                // The screen stays open when the commit reports false.
                                navCtrl.navigateUp()
                            }
                        }
                    )
                }
            )
            Spacer(
                modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp),
            )
            // The add button is outlined here so that it ranks below the filled submit button.
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.outline,
                text = TranslationDataManager.localize(
                    locals,
                    "profile-payment-selection-add-button-label",
                ),
                iconData = ProfilePaymentMethodsAddButtonIcon(),
                onClick = viewModel::showAddPayment
            )
        }

        // Bottom spacing keeps the last button clear of the screen edge when the column scrolls to
        // its end.
        Spacer(
            modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp),
        )
    }
}
