/*
 * Shows a bottom sheet where the user picks one of their addresses, or adds one if they have none.
 * Addresses and the user profile come from view model flows, and each address is drawn as an
 * AddressElement. The caller owns the selection: it passes it in as `selection` and changes it
 * through `onSelect`. Confirm, add, edit and dismiss are reported back only through callbacks. An
 * empty address list swaps both the action buttons and the content for an add-address empty state.
 */
package de.zenririo.bvgta.qs.ui.composite.bottomSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressIllustration
import de.zenririo.bvgta.qs.persistence.preferences.SnackbarCloseIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.profile.address.AddressElement
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.composed.bottomsheet.BottomSheet
import org.koin.androidx.compose.koinViewModel

/**
 * Selection is not stored here. The caller must update `selection` inside `onSelect`, or the
 * highlighted row and the confirm button stay on the old value.
 */
@Composable
fun AddressSelectionModalBottomSheet(
    viewModel: AddressSelectionModalBottomSheetViewModel = koinViewModel(),
    showBottomSheet: Boolean = false,
    headingLanguageKey: String = "profile-invoices-address-sheet-heading",
    selection: CustomerAddress? = null,
    onSelect: (CustomerAddress) -> Unit,
    onConfirm: (CustomerAddress) -> Unit,
    onAddAddress: () -> Unit,
    onEdit: (CustomerAddress) -> Unit,
    onDismiss: () -> Unit,
) {
    // `locals` can be null. It goes unchanged to `localize`, but AddressElement gets an empty map
    // instead.
    val languages = LocalLanguageSetup.current.locals

    // Collection pauses while the lifecycle is below STARTED. Each new emission recomposes the
    // sheet, including the empty-versus-list choice.
    val customerAddresses by viewModel.customerAddresses.collectAsStateWithLifecycle()
    val userProfile by viewModel.userProfile.collectAsStateWithLifecycle()

    // Visibility is driven entirely by `showBottomSheet`. Closing only calls `onDismiss`, so the
    // caller must set that flag to false itself.
    BottomSheet(
        isDisplayed = showBottomSheet,
        maxContentHeight = 400.dp,
        closeIcon = SnackbarCloseIcon(),
        headline = TranslationDataManager.localize(languages, headingLanguageKey),
        onClose = { onDismiss() },
        actions = {
            if (customerAddresses.isEmpty()) {
                // With no addresses, adding one is the only possible action, so it gets the filled
                // style.
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onAddAddress,
                    variant = BdsButtonVariant.fill,
                    text = TranslationDataManager.localize(languages, "profile-invoices-address-sheet-add"),
                )
            } else {
                // Confirm does nothing while `selection` is null, because `let` skips the
                // callback. Once a row is selected, that address object is passed to `onConfirm`.
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { selection?.let(onConfirm) },
                    variant = BdsButtonVariant.fill,
                    text = TranslationDataManager.localize(languages, "profile-invoices-address-sheet-submit"),
                )
                // This gap separates the filled confirm button from the outlined add button.
                Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onAddAddress,
                    variant = BdsButtonVariant.outline,
                    text = TranslationDataManager.localize(languages, "profile-invoices-address-sheet-add"),
                )
            }
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier,
            ) {
                // This uses the same emptiness check as the actions, so the buttons and the
                // content always switch together.
                if (customerAddresses.isEmpty()) {
                    EmptyContentMessage(
                        modifier = Modifier,
                        message = TranslationDataManager.localize(languages, "profile-invoices-address-sheet-empty-state"),
                        iconData = ProfileAddressIllustration(),
                    )
                } else {
                    // A row counts as selected when its id equals the selection's id. A different
                    // instance with the same id is still highlighted.
                    customerAddresses.forEach { address ->
                        // Home addresses cannot be edited
                        val editable = address.type != AddressType.HOME_ADDRESS
                        AddressElement(
                            profile = userProfile,
                            address = address,
                            selectable = true,
                            selected = selection?.id == address.id,
                            editable = editable,
                            locals = languages ?: emptyMap(),
                            onSelect = { onSelect(address) },
                            onEdit = { onEdit(address) },
                        )
                    }
                }
                // This bottom spacing is added in both the empty and the list branch.
                Spacer(Modifier.size(BdsTokensGlobal.bdsSpace600.dp))
            }
        },
    )
}
