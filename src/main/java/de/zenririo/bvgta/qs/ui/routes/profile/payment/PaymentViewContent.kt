/*
 * Draws the body of the payment profile screen by picking one view per PaymentViewMode. The class
 * holds the view model, the translation map, the profile and selected-option states and the
 * scaffold view model, and hands them to the child views and action builders. Translated texts are
 * looked up by key in the locals map through TranslationDataManager. For the address modes, a
 * loading flag in the view model's data model decides whether a spinner or the address form is
 * shown.
 */
package de.zenririo.bvgta.qs.ui.routes.profile.payment

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.UserProfile
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsAddButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsIllustration
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.animatedLoadingView.AnimatedLoadingView
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.EmptyContentMessage
import de.zenririo.bvgta.qs.ui.composite.emptyContentMessage.ErrorContentMessage
import de.zenririo.bvgta.qs.ui.composite.headlines.TertiaryPageHeadline
import de.zenririo.bvgta.qs.ui.composite.profile.address.form.AddressForm
import de.zenririo.bvgta.qs.ui.routes.AppScaffoldViewModel
import de.zenririo.ta.ui.theme.colors

/**
 * The two State parameters are read through value during composition, so each composition uses
 * their current contents.
 */
internal class PaymentViewContent(
    private val viewModel: PaymentViewModel,
    private val locals: Map<String, String>,
    private val profileState: State<UserProfile?>,
    private val selectedOptionState: State<ConfigPaymentItemModel?>,
    private val scaffoldViewModel: AppScaffoldViewModel
) {
    /**
     * This is an operator extension on AnimatedContentScope declared inside the class, so it can
     * only be called where both an instance of this class and an animated content scope are
     * receivers, with the target mode as argument.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(mode: PaymentViewMode?) {
        // LOADING and a null mode fall into the empty else branch and draw nothing here.
        when (mode) {
            // Creating a first payment method and adding another share one view, which gets only
            // the view model.
            PaymentViewMode.CREATE_PAYMENT_METHOD,
            PaymentViewMode.ADD_PAYMENT_METHOD -> PaymentCreationView(viewModel)

            // Both address modes draw the same headline and form. The mode is passed only to
            // createAddressAction and addressChangeAction, so any difference between the two flows
            // lies there.
            PaymentViewMode.CREATE_ADDRESS_FOR_CREATE_PAYMENT,
            PaymentViewMode.CREATE_ADDRESS_FOR_ADD_PAYMENT -> {
                val loadingAfterAddressCreation =
                    viewModel.viewDataModel.loadingAfterAddressCreation

                Column(modifier = Modifier.fillMaxSize()) {
                    TertiaryPageHeadline(
                        text = TranslationDataManager.localize(
                            locals,
                            "profile-payment-create-home-address"
                        )
                    )
                    // While the flag is true, a loading view with a translated screen reader text
                    // replaces the form. Once the flag is false, the form is shown again.
                    if (loadingAfterAddressCreation.value) {
                        AnimatedLoadingView(
                            visible = true,
                            screenReaderString = TranslationDataManager.localize(
                                locals,
                                "profile-payment-config-loading-screen"
                            ),
                            backgroundColor = MaterialTheme.colors.bdsColorBackgroundElevated
                        ) {}
                    } else {
                        // The form is prefilled with the profile's first and last name, each
                        // falling back to an empty string when the profile or the name is null.
                        AddressForm(
                            locales = locals,
                            isHomeAddress = true,
                            addressAction = createAddressAction(mode, viewModel),
                            cancelAction = addressChangeAction(
                                viewModel,
                                selectedOptionState,
                                mode
                            ),
                            onSelectedRegion = addressSelectAction(locals, scaffoldViewModel),
                            firstName = profileState.value?.firstName ?: "",
                            lastName = profileState.value?.lastName ?: "",
                            addressAutocomplete = true
                        )
                    }


                }
            }

            PaymentViewMode.SELECT_PAYMENT_METHOD -> PaymentSelectionView(viewModel)

            // EMPTY and ERROR use the same top padding token but wire different actions built from
            // the view model: PaymentViewEmptyAction here and PaymentViewRetryAction below.
            PaymentViewMode.EMPTY -> {
                EmptyContentMessage(
                    image = ProfilePaymentMethodsIllustration(),
                    headline = TranslationDataManager.localize(
                        locals,
                        "profile-payment-method-empty-headline"
                    ),
                    message = TranslationDataManager.localize(
                        locals,
                        "profile-payment-method-empty-message"
                    ),
                    buttonLabel = TranslationDataManager.localize(
                        locals,
                        "profile-payment-method-empty-button-label"
                    ),
                    buttonIcon = ProfilePaymentMethodsAddButtonIcon(),
                    modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp),
                    action = PaymentViewEmptyAction(viewModel)
                )
            }

            PaymentViewMode.ERROR -> {
                ErrorContentMessage(
                    headline = TranslationDataManager.localize(
                        locals,
                        "profile-payment-registered-methods-error-heading"
                    ),
                    message = TranslationDataManager.localize(
                        locals,
                        "profile-payment-registered-methods-error-message"
                    ),
                    buttonLabel = TranslationDataManager.localize(
                        locals,
                        "profile-payment-registered-methods-error-button-label"
                    ),
                    modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace700.dp),
                    action = PaymentViewRetryAction(viewModel)
                )
            }

            else -> {}
        }
    }
}
