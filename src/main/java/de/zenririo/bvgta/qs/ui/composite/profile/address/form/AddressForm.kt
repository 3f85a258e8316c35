/*
 * Shows an address edit form in Compose and hands a completed CustomerAddress to onSave once every
 * required field has text. Each field's text lives in remembered MutableState. That state is
 * seeded once, on first composition, from customerAddress or the name parameters, and later
 * changes to those parameters do not reseed it. Each required field has a pristine flag that hides
 * its error until the user types in it or a save attempt fails. Pressing save runs validateForm,
 * which marks empty fields as non-pristine and shows the snackbar. Only when validation passes
 * does the form build the address, keeping the edited address's fields that have no input. The
 * country is picked in a bottom sheet, shown and hidden through displayCountrySelectionSheet.
 */
package de.zenririo.bvgta.qs.ui.composite.profile.address.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal

import de.zenririo.bvgta.qs.domain.store.models.customer.AddressType
import de.zenririo.bvgta.qs.domain.store.models.customer.CustomerAddress
import de.zenririo.bvgta.qs.persistence.preferences.ProfileAddressDeleteIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigArrowDownIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.bottomSheet.CountrySelectionBottomSheet
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsTextField.BdsSelectionField
import de.zenririo.ta.ui.atomic.bdsTextField.BdsTextField
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors

import java.util.Locale

/**
 * This composite can be used to edit or view an address.
 *
 * @param modifier modifier to be applied to the component's root
 * @param locals language localization data
 * @param homeAddress true if we are modifying the home address instead of a billing address
 * @param firstName the returning customer's first name to prefill the first name field
 * @param lastName the returning customer's last name to prefill the last name field
 * @param namesReadOnly true if the first and last name fields can't be edited
 * @param customerAddress an optional customer address to load
 * @param abortButtonLanguageKey this key is used identify the delete button. This button won't display without setting it.
 * @param onAbortOrDelete function to be invoked by the delete button
 * @param onSave function to be invoked by the save button
 * @param showValidationSnackBar displays a error snackbar whenever any of the fields are invalid
 */
@Composable
fun AddressForm(
    modifier: Modifier = Modifier,
    locals: Map<String, String>,
    homeAddress: Boolean = false,
    firstName: String,
    lastName: String,
    namesReadOnly: Boolean = false,
    customerAddress: CustomerAddress? = null,
    abortButtonLanguageKey: String? = null,
    onAbortOrDelete: (() -> Unit)? = null,
    onSave: (CustomerAddress) -> Unit,
    showValidationSnackBar: () -> Unit
) {
    // A null address or a null company both seed an empty field, so a new address starts blank.
    val company = remember { mutableStateOf(TextFieldValue(customerAddress?.company ?: "")) }
    // The name fields are seeded from the firstName and lastName parameters, not from
    // customerAddress, even when an address is being edited.
    val firstNameTextState = remember { mutableStateOf(TextFieldValue(firstName)) }
    val lastNameTextState = remember { mutableStateOf(TextFieldValue(lastName)) }
    val streetTextState = remember { mutableStateOf(TextFieldValue(customerAddress?.street ?: "")) }
    val houseNumberTextState = remember { mutableStateOf(TextFieldValue(customerAddress?.houseNumber ?: "")) }
    val zipCodeTextState = remember { mutableStateOf(TextFieldValue(customerAddress?.postalCode ?: "")) }
    val cityTextState = remember { mutableStateOf(TextFieldValue(customerAddress?.city ?: "")) }
    // "DE" is used when no address is given. The country field shows the code through Locale("",
    // code).displayName, so it appears as the region's name in the device's default language.
    val country = remember { mutableStateOf(customerAddress?.country ?: "DE") }
    // Set to true by the country field's click and back to false by the sheet's close callback,
    // whether or not a country was confirmed.
    val displayCountrySelectionSheet = remember { mutableStateOf(false) }
    // The company field starts visible only when an existing company value is non-empty. For
    // example, a null address gives "" != "", which is false, so the field stays hidden.
    val displayCompanyNameField = remember { mutableStateOf((customerAddress?.company ?: "") != "") }

    // form validation state
    val companyFieldPristine = remember { mutableStateOf(true) }
    // Each flag starts true, meaning no error is shown yet. It becomes false when the user edits
    // the field or when validateForm finds the field empty, and it never returns to true while
    // this state is remembered.
    val firstNameFieldPristine = remember { mutableStateOf(true) }
    val lastNameFieldPristine = remember { mutableStateOf(true) }
    val streetFieldPristine = remember { mutableStateOf(true) }
    val houseNumberFieldPristine = remember { mutableStateOf(true) }
    val zipCodeFieldPristine = remember { mutableStateOf(true) }
    // Only the six required fields have their flags checked. The company flag is written on edit
    // but read nowhere in validation.
    val cityFieldPristine = remember { mutableStateOf(true) }

    //country selection bottom sheet
    CountrySelectionBottomSheet(
        isDisplayed = displayCountrySelectionSheet.value,
        locals = locals,
        initialCountryCode = country.value,
        onCloseWithResult = { confirmAction, selectedCountry ->
            displayCountrySelectionSheet.value = false
            if (confirmAction) {
                // A cancelled sheet keeps the earlier country. The sheet is closed in both cases
                // because the flag is reset before this check.
                country.value = selectedCountry
            }
        })

    //address form
    Column(
        modifier = modifier.then(Modifier.imePadding()),  // keep the content above the keyboard
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //checkbox option for company address
        if (!homeAddress) {
            // Home addresses get no checkbox. A home address seeded with a non-empty company still
            // shows the company field, because displayCompanyNameField is set true and cannot be
            // turned off.
            Row(
                modifier = Modifier.padding(bottom = BdsTokensGlobal.bdsFontSize500.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Box fixes the checkbox's size to the bdsFontSize800 token, read as dp.
                Box(modifier = Modifier.size(BdsTokensGlobal.bdsFontSize800.dp)) {
                    // Unchecking only hides the field and keeps the typed text in company.
                    // Checking it again shows the same text, while a save made with the box
                    // unchecked sends "" as the company.
                    Checkbox(
                        checked = displayCompanyNameField.value,
                        onCheckedChange = { displayCompanyNameField.value = !displayCompanyNameField.value },
                        colors = CheckboxDefaults.colors().copy(
                            checkedCheckmarkColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
                            checkedBoxColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
                            checkedBorderColor = MaterialTheme.colors.bdsColorBackgroundEmphasis
                        )
                    )
                }
                // The label text is not clickable, so only the checkbox itself toggles the company
                // field.
                BdsText(
                    text = TranslationDataManager.localize(locals, "profile-address-company-address-label")
                )
            }
        }

        //company name input field
        if (displayCompanyNameField.value) {
            // The company field is never validated, so an empty company is accepted on save even
            // while the box is checked.
            BdsTextField(
                value = company.value,
                label = TranslationDataManager.localize(locals, key = "profile-address-company-name-label"),
                singleLine = true,
                onValueChange = { newTextFieldValue, _ ->
                    company.value = newTextFieldValue
                    companyFieldPristine.value = false
                }
            )
            // This spacer is drawn only with the company field, so hiding the field removes its
            // gap too.
            Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))
        }

        //first name input field
        val firstNameIsError = !firstNameFieldPristine.value && !validInput(firstNameTextState.value.text)
        // The error needs both a non-pristine flag and empty text. For example, opening the form
        // with an empty first name shows no error; pressing save makes validateForm clear the
        // flag, and the next recomposition shows the error and hint.
        BdsTextField(
            value = firstNameTextState.value,
            label = TranslationDataManager.localize(locals, key = "profile-address-first-name"),
            readOnly = namesReadOnly,
            hintMessage = when {
                // With no error the hint is an empty string, not null; the city field below uses
                // null in the same case.
                firstNameIsError -> TranslationDataManager.localize(locals, key = "profile-address-no-empty-input-validation-message")
                else -> ""
            },
            hasError = firstNameIsError,
            singleLine = true,
            onValueChange = { newTextFieldValue, _ ->
                firstNameTextState.value = newTextFieldValue
                firstNameFieldPristine.value = false
            }
        )

        //last name input field
        val lastNameIsError = !lastNameFieldPristine.value && !validInput(lastNameTextState.value.text)
        // A read-only last name is still checked on save, because validateForm looks at the text
        // whatever namesReadOnly is.
        BdsTextField(
            value = lastNameTextState.value,
            label = TranslationDataManager.localize(locals, key = "profile-address-last-name"),
            readOnly = namesReadOnly,
            hintMessage = when {
                lastNameIsError -> TranslationDataManager.localize(locals, key = "profile-address-no-empty-input-validation-message")
                else -> ""
            },
            hasError = lastNameIsError,
            singleLine = true,
            onValueChange = { newTextFieldValue, _ ->
                lastNameTextState.value = newTextFieldValue
                lastNameFieldPristine.value = false
            }
        )

        //street input field
        val streetIsError = !streetFieldPristine.value && !validInput(streetTextState.value.text)
        // The street field and every field after it are followed by a bdsSpace300 spacer; the two
        // name fields have none between them.
        BdsTextField(
            value = streetTextState.value,
            label = TranslationDataManager.localize(locals, key = "profile-address-street"),
            hintMessage = when {
                streetIsError -> TranslationDataManager.localize(locals, key = "profile-address-no-empty-input-validation-message")
                else -> ""
            },
            hasError = streetIsError,
            singleLine = true,
            onValueChange = { newTextFieldValue, _ ->
                streetTextState.value = newTextFieldValue
                streetFieldPristine.value = false
            }
        )
        // This gap separates the street field from the house number field.
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))

        //house number input field
        val houseNumberIsError = !houseNumberFieldPristine.value && !validInput(houseNumberTextState.value.text)
        // Any non-empty text passes here, including letters or a single space, because validInput
        // only compares against "".
        BdsTextField(
            value = houseNumberTextState.value,
            label = TranslationDataManager.localize(locals, key = "profile-address-house-number"),
            hintMessage = when {
                houseNumberIsError -> TranslationDataManager.localize(locals, key = "profile-address-no-empty-input-validation-message")
                else -> ""
            },
            hasError = houseNumberIsError,
            singleLine = true,
            onValueChange = { newTextFieldValue, _ ->
                houseNumberTextState.value = newTextFieldValue
                houseNumberFieldPristine.value = false
            }
        )
        // This gap separates the house number field from the postal code field.
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))

        //zip code input field
        val postalCodeIsError = !zipCodeFieldPristine.value && !validInput(zipCodeTextState.value.text)
        // The postal code has no format or length check. For example, "abc" counts as valid
        // whichever country is selected.
        BdsTextField(
            value = zipCodeTextState.value,
            label = TranslationDataManager.localize(locals, key = "profile-address-zip-code"),
            hintMessage = when {
                postalCodeIsError -> TranslationDataManager.localize(locals, key = "profile-address-no-empty-input-validation-message")
                else -> ""
            },
            hasError = postalCodeIsError,
            singleLine = true,
            onValueChange = { newTextFieldValue, _ ->
                zipCodeTextState.value = newTextFieldValue
                zipCodeFieldPristine.value = false
            }
        )
        // This gap separates the postal code field from the city field.
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))

        //city input field
        val cityIsError = !cityFieldPristine.value && !validInput(cityTextState.value.text)
        BdsTextField(
            value = cityTextState.value,
            label = TranslationDataManager.localize(locals, key = "profile-address-city"),
            hintMessage = when {
                // When there is no error this field passes null as the hint, where the other
                // fields pass "".
                cityIsError -> TranslationDataManager.localize(locals, key = "profile-address-no-empty-input-validation-message")
                else -> null
            },
            hasError = cityIsError,
            singleLine = true,
            onValueChange = { newTextFieldValue, _ ->
                cityTextState.value = newTextFieldValue
                cityFieldPristine.value = false
            }
        )
        // The country below is never validated. It always holds either the seeded value or a code
        // confirmed in the sheet, so it is never empty.
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))

        //country input field
        BdsSelectionField(
            value = Locale("", country.value).displayName,
            label = TranslationDataManager.localize(locals, key = "profile-address-country"),
            buttonIcon = PurchaseConfigArrowDownIcon(),
            onClick = { displayCountrySelectionSheet.value = true },
        )
        // The save button below calls validateForm first and returns early on failure; only after
        // that does it build the CustomerAddress and call onSave.
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace300.dp))

        //save button
        BdsButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = BdsTokensGlobal.bdsSpace200.dp),
            text = TranslationDataManager.localize(locals, "profile-address-save"),
            onClick = {
                if (!validateForm(
                        showValidationSnackBar,
                        firstNameTextState,
                        firstNameFieldPristine,
                        lastNameTextState,
                        lastNameFieldPristine,
                        streetTextState,
                        streetFieldPristine,
                        houseNumberTextState,
                        houseNumberFieldPristine,
                        zipCodeTextState,
                        zipCodeFieldPristine,
                        cityTextState,
                        cityFieldPristine
                    )
                ) return@BdsButton

                onSave(
                    CustomerAddress(
                        type = if (homeAddress) AddressType.HOME_ADDRESS else AddressType.BILLING_ADDRESS,
                        street = streetTextState.value.text,
                        houseNumber = houseNumberTextState.value.text,
                        // The form has no fields for these, so an edited address keeps its own.
                        houseNumberAdditional = customerAddress?.houseNumberAdditional ?: "",
                        addressAdditional = customerAddress?.addressAdditional ?: "",
                        salutation = customerAddress?.salutation ?: "",
                        title = customerAddress?.title ?: "",
                        postalCode = zipCodeTextState.value.text,
                        city = cityTextState.value.text,
                        company = if (displayCompanyNameField.value) company.value.text else "",
                        country = country.value,
                        firstName = firstNameTextState.value.text,
                        lastName = lastNameTextState.value.text
                    )
                )
            }
        )

        //delete button
        if (onAbortOrDelete != null && abortButtonLanguageKey != null) {
            // Both the callback and the language key must be non-null, so passing only one of them
            // hides the button. The click only forwards to onAbortOrDelete and runs no validation.
            BdsButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = BdsTokensGlobal.bdsSpace200.dp),
                variant = BdsButtonVariant.outline,
                text = TranslationDataManager.localize(locals, abortButtonLanguageKey),
                iconData = ProfileAddressDeleteIcon(),
                onClick = { onAbortOrDelete() }
            )
        }

        // This trailing space keeps the last button clear of the bottom edge of the form.
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace1100.dp))
    }
}

/**
 * Validates the form verifying that the input field is not empty
 * @return true if all input fields are not empty
 */
private fun validateForm(
    showValidationSnackBar: () -> Unit,
    firstNameTextState: MutableState<TextFieldValue>,
    firstNameFieldPristine: MutableState<Boolean>,
    lastNameTextState: MutableState<TextFieldValue>,
    lastNameFieldPristine: MutableState<Boolean>,
    streetTextState: MutableState<TextFieldValue>,
    streetFieldPristine: MutableState<Boolean>,
    houseNumberTextState: MutableState<TextFieldValue>,
    houseNumberFieldPristine: MutableState<Boolean>,
    zipCodeTextState: MutableState<TextFieldValue>,
    zipCodeFieldPristine: MutableState<Boolean>,
    cityTextState: MutableState<TextFieldValue>,
    cityFieldPristine: MutableState<Boolean>
): Boolean {
    // Every field is checked with no early return, so a single failed save marks all empty fields
    // at once instead of only the first one.
    var valid = true
    if (!validInput(firstNameTextState.value.text)) {
        // Pristine is a MutableState read while the form is composed, so this write triggers a
        // recomposition that shows the field's error and hint.
        firstNameFieldPristine.value = false
        valid = false
    }

    if (!validInput(lastNameTextState.value.text)) {
        lastNameFieldPristine.value = false
        valid = false
    }

    if (!validInput(streetTextState.value.text)) {
        streetFieldPristine.value = false
        valid = false
    }

    if (!validInput(houseNumberTextState.value.text)) {
        houseNumberFieldPristine.value = false
        valid = false
    }

    if (!validInput(zipCodeTextState.value.text)) {
        zipCodeFieldPristine.value = false
        valid = false
    }

    if (!validInput(cityTextState.value.text)) {
        cityFieldPristine.value = false
        valid = false
    }

    //if not valid display error snack bar
    if (!valid) {
        // The snackbar is shown once per failed save, however many fields are empty.
        showValidationSnackBar()
    }

    // The caller relies on this result: false stops the save, and true lets onSave receive the
    // address.
    return valid
}

/**
 * Only the empty string fails. For example, " " is valid and is saved as is, because no trimming
 * happens here or before the save.
 */
private fun validInput(text: String): Boolean {
    return text != ""
}
