package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import de.zenririo.bvgta.qs.navigation.localRootNavController
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsAddButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.localLanguageSetup
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.ConfirmModalBottomSheet
import de.zenririo.bvgta.qs.ui.composite.payment.ConfigPaymentItem
import de.zenririo.bvgta.qs.ui.composite.payment.ConfigPaymentItemList
import de.zenririo.bvgta.qs.ui.composite.payment.SelectPaymentItem
import de.zenririo.bvgta.qs.ui.composite.payment.SelectPaymentItemList
import de.zenririo.bvgta.qs.ui.routes.AppScaffold
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.bvgta.qs.ui.routes.SnackBarData
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the payment flow and switches its content by view mode: loading, provider choice, method
 * selection and the address forms.
 */
@Composable
fun PaymentView(
    navCtrl: NavController = localRootNavController.current,
    scaffoldViewModel: AppScaffoldViewModel = koinViewModel(),
    viewModel: PaymentViewModel = koinViewModel()
) {
    val viewMode = viewModel.viewDataModel.viewMode
    val pendingSnackMessage = viewModel.viewDataModel.pendingSnackMessage

    val profile = viewModel.viewDataModel.profile.collectAsStateWithLifecycle()
    val selectedOption = viewModel.viewDataModel.configPaymentItemModelOptionForCreation.collectAsStateWithLifecycle()

    val isMaintenanceMode =
        viewModel.viewDataModel.maintenanceMode.collectAsStateWithLifecycle()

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

    // Runs whenever maintenance mode becomes true and moves to the profile tab. A change back to
    // false does nothing.
    LaunchedEffect(isMaintenanceMode.value) {
        if (isMaintenanceMode.value) {
            navCtrl.navigate(Screens.TabProfile.route)
        }
    }

    // Check Google Pay availability once when the view enters the composition
    DisposableEffect(Unit) {
        viewModel.fetchGooglePayAvailable(
            cb = { isAvailable ->
                if (isAvailable) {
                    viewModel.initializePayloadAfterAvailabilityFetched()
                }
            }
        )

        onDispose { }
    }

    AppScaffold(
        navBarHeading = if (viewMode.value == PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT || viewMode.value == PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT) "profile-data-navbar-heading" else "profile-payment-method-navbar-heading",
        isLocalized = true,
        navIsLoading = viewMode.value == PaymentViewMode.LOADING,
        loadingLabel = "profile-payment-loading-screen",
        onClickBack = {
            when (viewMode.value) {
                PaymentViewMode.ADD_PAYMENT_METHOD -> viewModel.showSelection()
                PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT -> viewModel.showCreatePayment()
                PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT -> viewModel.showAddPayment()
                else -> navCtrl.navigateUp()
            }
        },
        onClickAlert = if (viewMode.value != PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT
            && viewMode.value != PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT
        ) {
            { viewModel.refresh() }
        } else {
            null
        }
    ) {
        // The snack effect lives inside this branch, so a message set while loading is shown only
        // once loading ends.
        if (viewMode.value != PaymentViewMode.LOADING) {
            // Missing translations fall back to an empty map, which is passed on to the localize
            // call.
            val locals = localLanguageSetup.current.locals ?: emptyMap()

            // Keyed on the message, so it runs whenever a new message is set. Clearing it
            // afterwards lets the same text show again later, because the key then changes from
            // null back to the message.
            LaunchedEffect(pendingSnackMessage.value) {
                pendingSnackMessage.value?.let { message ->
                    onValidationSnackBar(
                        scaffoldViewModel = scaffoldViewModel,
                        message = TranslationDataManager.localize(locals, message),
                    )

                    viewModel.resetPendingMessage()
                }
            }

            AnimatedContent(
                targetState = viewMode.value,
                modifier = Modifier.padding(horizontal = BdsTokensGlobal.bdsSpace400.dp),
                transitionSpec = {
                    if (targetState.ordinal > initialState.ordinal) {
                        slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
                    } else {
                        slideInHorizontally { width -> -width } togetherWith slideOutHorizontally { width -> width }
                    }
                },
                label = "yyy"
            ) { currentViewMode ->
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    when (currentViewMode) {
                        // Required for the when to be exhaustive. This content never gets LOADING
                        // as its target, because the whole block leaves the composition while
                        // loading.
                        PaymentViewMode.LOADING -> {}
                        PaymentViewMode.ADD_PAYMENT_METHOD -> {
                            PaymentCreationView(
                                viewModel = viewModel,
                            )
                        }

                        PaymentViewMode.SELECT_PAYMENT_METHODS -> PaymentSelectionView(
                            viewModel = viewModel
                        )

                        PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT,
                        PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT, -> {
                            AddressFormComponent(
                                modifier = Modifier,
                                isMandatory = true,
                                existingAddresses = profile.value?.addresses ?: listOf(),
                                selectedOption = selectedOption.value?.forCreation == true,
                                addressFieldValues = null,
                                onAddressSubmit = viewModel::setAddress,
                                onClickSelectOption = viewModel::showSelectExistingAddress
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
 * Lists the provider options available for a new payment method. Tapping one passes it to
 * setProvider.
 */
@Composable
private fun PaymentCreationView(
    viewModel: PaymentViewModel,
) {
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

        ConfigPaymentItemList {
            configs.value.forEach { item ->
                ConfigPaymentItem(
                    item = item,
                    onClick = {
                        viewModel.setProvider(item)
                    }
                )
            }
        }
    }
}

/**
 * Lists the registered payment methods with select and delete actions. Its buttons depend on
 * whether the view runs in profile mode.
 */
@Composable
private fun PaymentSelectionView(
    viewModel: PaymentViewModel,
    navCtrl: NavController = localRootNavController.current
) {
    val locals = localLanguageSetup.current.locals ?: emptyMap()
    val paymentMethods =
        viewModel.viewDataModel.registeredPaymentMethodsStateFlow.collectAsStateWithLifecycle(
            initialValue = listOf()
        )
    val selectedPaymentItemId = viewModel.viewDataModel.selectedId

    val showConfirmDeleteSheet = rememberSaveable { mutableStateOf(false) }
    // Unlike the sheet flag, the id is not saved across recreation. The sheet can then reopen with
    // a null id, and confirming deletes nothing because of the check below.
    val currentDeleteId = remember { mutableStateOf<String?>(null) }

    val googleIsAvailable = viewModel.viewDataModel.isGooglePayAvailable.value

    val googlePayIsDefault =
        viewModel.viewDataModel.googlePayIsDefault.collectAsStateWithLifecycle()

    ConfirmModalBottomSheet(
        headerLabel = "profile-payment-selection-delete-sheet-header",
        hintLabel = "profile-payment-selection-delete-sheet-hint",
        confirmLabel = "profile-payment-selection-delete-sheet-confirm",
        cancelLabel = "profile-payment-selection-delete-sheet-cancel",
        isOpen = showConfirmDeleteSheet.value,
        onDismiss = { confirmed ->
            showConfirmDeleteSheet.value = false
            if (confirmed) {
                val methodUid = currentDeleteId.value
                // A null or empty id skips the delete. The id is cleared only after a delete call.
                if (methodUid.isNullOrEmpty().not()) {
                    viewModel.onDeletePaymentMethod(methodUid!!)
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
        SelectPaymentItemList {
            // Google Pay entries are hidden when Google Pay isn't available
            val finalList = paymentMethods.value.filter { option ->
                if (option.item.paymentMethod == "GOOGLE_PAY" && !googleIsAvailable) {
                    false
                } else {
                    true
                }
            }


            finalList.forEach { item ->
                val isSelected =
                    googlePayIsDefault.value?.let { hasDefault ->
                        if (hasDefault.value) {
                            val isSelectedItem =
                                item.item.paymentMethod == "GOOGLE_PAY"
                            isSelectedItem
                        } else {
                            val isSelectedItem =
                                selectedPaymentItemId.value == item.item.uid
                            isSelectedItem
                        }

                    } ?: (selectedPaymentItemId.value == item.item.uid)

                // Runs on every recomposition, so each item's selected state is overwritten from
                // the rule above on every pass.
                item.setSelected(
                    isSelected
                )

                SelectPaymentItem(
                    item = item,
                    deleteRequest = {
                        showConfirmDeleteSheet.value = true
                        currentDeleteId.value = item.item.uid
                    },
                    onSelect = {
                        viewModel.selectPaymentMethodItem(item)
                    }
                )
            }
        }
        Spacer(
            modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp),
        )
        // Only an explicit true gives the add-only layout. Null or false shows the submit button
        // plus an outlined add button.
        if (viewModel.viewDataModel.profileMode == true) {
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                label = TranslationDataManager.localize(
                    locals = locals,
                    label = "profile-payment-selection-add-button-label",
                ),
                leadingIcon = ProfilePaymentMethodsAddButtonIcon(),
                onClick = viewModel::showAddPayment
            )
        } else {
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.fill,
                label = TranslationDataManager.localize(
                    locals = locals,
                    label = "profile-payment-selection-submit-button-label",
                ),
                onClick = {
                    viewModel.commitSelection(
                        cb = { isCommitted ->
                            if (isCommitted) {
                                // Leaves the screen only when the commit reports success. On
                                // failure the selection stays open.
                                navCtrl.navigateUp()
                            }
                        }
                    )
                }
            )
            Spacer(
                modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp),
            )
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                variant = BdsButtonVariant.outline,
                label = TranslationDataManager.localize(
                    locals = locals,
                    label = "profile-payment-selection-add-button-label",
                ),
                leadingIcon = ProfilePaymentMethodsAddButtonIcon(),
                onClick = viewModel::showAddPayment
            )
        }

        Spacer(
            modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp),
        )
    }
}
