/*
 * Shows a purchase bottom sheet and decides which controls it offers. PurchaseModalBottomSheet
 * mirrors the external show flag into a saveable open state. It calls the view model's updateSheet
 * when the sheet opens, or when the profile, payment methods or Google Pay availability change,
 * and sheetBecomesInvisible when it closes. SheetDynamicContent reads the resulting SheetConfig
 * flags and composes the login, payment-selection, payment-creation, express-payment and purchase
 * sections in that order. The drag-down, outside-tap and cancel-button closes go through
 * closeBottomSheet, which animates the sheet out before reporting onDismiss. The remaining
 * composables are the header, the padded content frame and icon-on-button payment buttons.
 */
package de.zenririo.bvgta.qs.ui.composite.purchase

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import com.google.pay.button.PayButton
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.navigation.LocalRootNavController
import de.zenririo.bvgta.qs.navigation.Screens
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsAddButtonIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchasePaymentModalGooglePayIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchasePaymentModalPaypalIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.composite.payment.SelectPaymentItem
import de.zenririo.bvgta.qs.ui.routes.profile.payment.SelectPaymentItemModel
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import de.zenririo.ta.ui.atomic.bdsIconVariableSize.BdsIconVariableSize
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Hosts the sheet for a caller that only toggles show. The purchase outcome comes back through
 * onPurchase as the method to charge, or null when secure authorization is refused. onDismiss
 * fires only after a close started from inside the sheet, not when the caller sets show to false.
 */
@Composable
fun PurchaseModalBottomSheet(
    show: Boolean = false,
    headlineKey: String? = null,
    messageKey: String? = null,
    purchaseLabelKey: String? = null,
    navCtrl: NavController = LocalRootNavController.current,
    viewModel: PurchaseSheetViewModel = koinViewModel(),
    onPurchase: (RegisteredPaymentMethod?) -> Unit,
    onDismiss: () -> Unit,
) {
    // Falls back to an empty map so showSecureAuthIfNeeded always receives a non-null locals map.
    val locals = LocalLanguageSetup.current.locals ?: mapOf()
    // Collected with lifecycle awareness; new profile or payment-method values re-key the effect
    // that refreshes the sheet.
    val config = viewModel.viewDataModel.config.collectAsStateWithLifecycle()
    val userProfile = viewModel.viewDataModel.userProfile.collectAsStateWithLifecycle()
    val paymentMethods = viewModel.viewDataModel.paymentMethods.collectAsStateWithLifecycle()

    val coroutineScope = rememberCoroutineScope()

    // Kept apart from show so the sheet can stay composed while hide() animates, and saveable so
    // an open sheet survives recreation.
    val openBottomSheet = rememberSaveable { mutableStateOf(false) }
    // Never changed here, so the sheet always opens fully expanded and skips the half-height
    // state.
    val skipPartiallyExpanded = rememberSaveable { mutableStateOf(true) }
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded.value
    )
    // Starts false until isGooglePayAvailable answers, so the Google Pay buttons appear only after
    // a positive reply.
    val googlePayButtonVisible = rememberSaveable { mutableStateOf(false) }

    // Hides the sheet, then runs the optional callback and always reports the dismissal
    fun closeBottomSheet(callback: (() -> Unit)? = null) {
        coroutineScope.launch {
            // hide() suspends until the slide-out ends, so the composable is removed only
            // afterwards instead of vanishing mid-animation.
            bottomSheetState.hide()
            openBottomSheet.value = false
            callback?.invoke()
            onDismiss()
        }
    }

    // Runs on every change of show. For example, true→false clears openBottomSheet, which removes
    // the sheet at the early return below without calling onDismiss.
    LaunchedEffect(show) {
        openBottomSheet.value = show
        if (show) {
            viewModel.updateSheet(headlineKey, messageKey, purchaseLabelKey, googlePayButtonVisible.value)
        } else {
            viewModel.sheetBecomesInvisible()
        }
    }

    // Also runs on first composition, so an opening sheet with a loaded profile may call
    // updateSheet twice. The show and null-profile guard keeps a hidden or not-yet-loaded sheet
    // from being rebuilt.
    LaunchedEffect(userProfile.value, paymentMethods.value, googlePayButtonVisible.value) {
        if (show && userProfile.value != null) {
            viewModel.updateSheet(headlineKey, messageKey, purchaseLabelKey, googlePayButtonVisible.value)
        }
    }

    // Runs once per entry into composition. The callback's write re-keys the refresh effect above,
    // so availability feeds into the config.
    LaunchedEffect(key1 = Unit) {
        viewModel.isGooglePayAvailable { googlePayButtonVisible.value = it }
    }

    // Effects above are already registered, so they keep reacting while the sheet is closed; only
    // the UI is skipped.
    if (!openBottomSheet.value) return

    // IME insets let the sheet move above the keyboard.
    ModalBottomSheet(
        modifier = Modifier,
        onDismissRequest = { closeBottomSheet() },
        sheetState = bottomSheetState,
        containerColor = MaterialTheme.colors.bdsColorBackgroundElevated,
        windowInsets = WindowInsets.ime
    ) {

        // Two paths return a method differently. Google Pay hands over viewModel.googlePayMethod
        // directly, without the secure-auth step. The regular purchase asks for authorization
        // first and then waits for preparePurchase. Change and create both open the payment screen
        // with profileMode "false".
        SheetDynamicContent(
            config = config.value,
            isGooglePayActive = googlePayButtonVisible.value,
            allowedGooglePayPaymentMethods = viewModel.googlePayAllowedPaymentMethods,
            onGooglePay = {
                onPurchase(viewModel.googlePayMethod)
            },
            onLogin = {
                viewModel.performLogin()
            },
            onChangePayment = {
                navCtrl.navigate(Screens.TabProfile.Payment.routeWithArguments("profileMode" to "false"))
            },
            onCreatePayment = {
                navCtrl.navigate(Screens.TabProfile.Payment.routeWithArguments("profileMode" to "false"))
            },
            onPurchase = {
                // Without authorization onPurchase gets null and no purchase is prepared.
                viewModel.showSecureAuthIfNeeded(locals) { authorized ->
                    if (authorized) viewModel.preparePurchase { onPurchase(it) } else onPurchase(null)
                }
            },
            onDismiss = {
                closeBottomSheet()
            }
        )

    }
}

/**
 * Turns SheetConfig flags into stacked sections. Several can be visible at once, and the purchase
 * and cancel pair always comes last.
 */
@Composable
private fun SheetDynamicContent(
    config: SheetConfig,
    isGooglePayActive: Boolean,
    allowedGooglePayPaymentMethods: String,
    onGooglePay: () -> Unit = {},
    onLogin: () -> Unit = {},
    onChangePayment: () -> Unit = {},
    onCreatePayment: () -> Unit = {},
    onPurchase: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    val languageSetup = LocalLanguageSetup.current
    val locals = languageSetup.locals

    SheetContent(
        modifier = Modifier
            .padding(bottom = BdsTokensGlobal.bdsSpace700.dp)
            .animateContentSize(),
        headline = TranslationDataManager.localize(locals, config.headlineKey),
        text = TranslationDataManager.localize(locals, config.messageKey)
    ) {
        Column {

            if (config.showLogin) LoginButton(onLogin)

            // Both the flag and a non-null method are required. The !! below relies on this check,
            // which reads the property a second time.
            if (config.showPaymentSelection && config.paymentMethod != null) PaymentSelectionButton(
                config.paymentMethod!!,
                onChangePayment
            )

            if (config.showPaymentCreation) CreatePaymentButton(onCreatePayment)

            // Express payments show the Google Pay entry only when availability has been
            // confirmed.
            if (config.showExpressPayments) ExpressPayments(
                payPalActive = false,
                onPaypal = {},
                googlePayActive = isGooglePayActive,
                onGooglePay = onGooglePay
            )

            // Picks one purchase control from the selected method. With "PAYPAL", a
            // PayPal-coloured PaymentButton runs onPurchase and so the auth path. With
            // "GOOGLE_PAY" and Google Pay available, the platform PayButton runs onGooglePay.
            // Anything else, including "GOOGLE_PAY" while unavailable or no method at all, gets
            // the generic PurchaseButton.
            if (config.showPurchaseButton) {
                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp))
                if (config.paymentMethod?.item?.paymentMethod == "PAYPAL") PaymentButton(
                    PurchasePaymentModalPaypalIcon(),
                    20.63f.dp,
                    Color(0xFF019CDE),
                    BdsTokensGlobal.bdsColorPaletteWhite,
                    onPurchase
                )
                else if (config.paymentMethod?.item?.paymentMethod == "GOOGLE_PAY" && isGooglePayActive) {
                    PayButton(
                        onClick = onGooglePay,
                        allowedPaymentMethods = allowedGooglePayPaymentMethods,
                        modifier = Modifier.fillMaxWidth(),
                        radius = BdsTokensGlobal.bdsBorderRadius200.dp
                    )
                } else
                    PurchaseButton(onPurchase, locals, config)

                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))

                // Cancel goes through the same onDismiss as a swipe, so it also animates the sheet
                // out before reporting.
                BdsButton(
                    modifier = Modifier.fillMaxWidth(),
                    variant = BdsButtonVariant.outline,
                    text = TranslationDataManager.localize(
                        locals,
                        "purchase-config-cancel-button-label"
                    ),
                    onClick = onDismiss
                )
            }
        }
    }
}

/**
 * Full-width filled button whose click is handed to the view model's performLogin by the sheet.
 */
@Composable
private fun LoginButton(
    onLogin: () -> Unit,
) {
    BdsButton(
        Modifier.fillMaxWidth(),
        variant = BdsButtonVariant.fill,
        text = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "purchase-config-cart-login-hint-button-label"
        ),
        onClick = onLogin
    )
}

/**
 * Outlined button with an add icon, shown when the config asks for a first payment method to be
 * created.
 */
@Composable
private fun CreatePaymentButton(onCreatePayment: () -> Unit) {
    BdsButton(
        Modifier.fillMaxWidth(),
        variant = BdsButtonVariant.outline,
        text = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "purchase-config-direct-buy-empty-state-button-label"
        ),
        iconData = ProfilePaymentMethodsAddButtonIcon(),
        onClick = onCreatePayment
    )
}

/**
 * Labels itself from config.purchaseLabelKey with the caller's locals, so each caller's label key
 * shows here.
 */
@Composable
private fun PurchaseButton(
    onPurchase: () -> Unit,
    locals: Map<String, String>?,
    config: SheetConfig,
) {
    BdsButton(
        Modifier.fillMaxWidth(),
        variant = BdsButtonVariant.fill,
        text = TranslationDataManager.localize(locals, config.purchaseLabelKey),
        onClick = onPurchase
    )
}

/**
 * The item row ignores clicks; only the subtle button under it starts the change-payment
 * navigation.
 */
@Composable
private fun PaymentSelectionButton(selectPaymentItemModel: SelectPaymentItemModel, onChangePayment: () -> Unit) {
    SelectPaymentItem(model = selectPaymentItemModel, onClick = {})

    Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))

    BdsButton(
        Modifier.fillMaxWidth(),
        variant = BdsButtonVariant.fill,
        text = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "purchase-config-direct-buy-payment-button-label"
        ),
        colorOverride = BdsButtonColorOverride.subtle,
        onClick = onChangePayment
    )
}

/**
 * Bold headline above a subtle-coloured message, separated by a fixed small gap.
 */
@Composable
fun SheetHeader(
    modifier: Modifier = Modifier,
    headline: String,
    text: String,
) {
    Column(modifier) {
        BdsText(
            text = headline,
            style = MaterialTheme.typo.bdsText400CompactBold,
        )

        Spacer(modifier = Modifier.size(BdsTokensGlobal.bdsSpace200.dp))

        BdsText(
            text = text,
            color = MaterialTheme.colors.bdsColorForegroundSubtle
        )
    }
}

/**
 * Frames any sheet body under a header. Padding is applied before the background, so the elevated
 * colour fills only the inner area. The trailing spacer keeps the last control clear of the bottom
 * edge.
 */
@Composable
fun SheetContent(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(BdsTokensGlobal.bdsSpace400.dp),
    headline: String,
    text: String,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .padding(padding)
            .background(MaterialTheme.colors.bdsColorBackgroundElevated),
    ) {

        SheetHeader(
            headline = headline,
            text = text
        )

        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace400.dp))

        content()

        Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace700.dp))
    }
}

/**
 * Stacks a brand icon centred over a text-less filled button so the icon acts as the label. A null
 * onClick becomes a no-op, so the button stays tappable without an action.
 */
@Composable
fun PaymentButton(
    iconData: BdsIconData,
    iconHeight: Dp = BdsTokensGlobal.bdsSpace600.dp,
    backgroundColor: Color,
    textColor: Color,
    onClick: (() -> Unit)? = null
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        BdsButton(
            Modifier
                .wrapContentSize()
                .fillMaxWidth(),
            variant = BdsButtonVariant.fill,
            colorOverride = BdsButtonColorOverride.withCustomColors(
                background = backgroundColor,
                text = textColor
            ),
            onClick = onClick ?: {}
        )
        BdsIconVariableSize(
            modifier = Modifier.height(iconHeight),
            iconData = iconData,
            color = MaterialTheme.colors.bdsColorForegroundOnEmphasis
        )
    }
}

/**
 * Centred divider text, then the PayPal button, then the Google Pay button and its spacer only
 * when googlePayActive is true.
 */
@Composable
private fun ExpressPayments(
    payPalActive: Boolean,
    onPaypal: () -> Unit,
    googlePayActive: Boolean,
    onGooglePay: () -> Unit
) {
    BdsText(
        Modifier
            .fillMaxWidth()
            .padding(vertical = BdsTokensGlobal.bdsSpace400.dp),
        text = TranslationDataManager.localize(
            LocalLanguageSetup.current.locals,
            "purchase-config-direct-buy-login-divider"
        ),
        textAlign = TextAlign.Center
    )

    PaymentButton(
        PurchasePaymentModalPaypalIcon(),
        20.63f.dp,
        Color(0xFF019CDE),
        BdsTokensGlobal.bdsColorPaletteWhite,
        onPaypal
    )

    if (googlePayActive) {
        Spacer(Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
        PaymentButton(
            PurchasePaymentModalGooglePayIcon(),
            backgroundColor = MaterialTheme.colors.bdsColorBackgroundEmphasis,
            textColor = MaterialTheme.colors.bdsColorForegroundOnEmphasis,
            onClick = onGooglePay
        )
    }
}
