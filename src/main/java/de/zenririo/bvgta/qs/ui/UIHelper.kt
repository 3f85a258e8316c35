/*
 * Collects stateless formatting and lookup helpers in a companion object, so screens call them
 * without an instance. Money amounts arrive in cents and are divided by 100 before currency
 * formatting, and dates use fixed day-first patterns. The ticket hint helpers read the identMedium
 * entry of a ticket's personalization properties and its ÖPNV share, and build German or English
 * text, which is empty when no language is set. The composable resolvers map payment methods,
 * modes of transport and zone ids to icon data.
 */
package de.zenririo.bvgta.qs.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import de.zenririo.bvgta.qs.domain.store.models.payment.RegisteredPaymentMethod
import de.zenririo.bvgta.qs.domain.store.models.stops.Mot
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.Language
import de.zenririo.bvgta.qs.persistence.preferences.MotBusIcon
import de.zenririo.bvgta.qs.persistence.preferences.MotFerryIcon
import de.zenririo.bvgta.qs.persistence.preferences.MotSubwayIcon
import de.zenririo.bvgta.qs.persistence.preferences.MotTramIcon
import de.zenririo.bvgta.qs.persistence.preferences.MotTrainIcon
import de.zenririo.bvgta.qs.persistence.preferences.MotUnknownIcon
import de.zenririo.bvgta.qs.persistence.preferences.MotUrbanTrainIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsDefaultCreditCardIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsGooglePayIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsMastercardIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsPaypalIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsSepaIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfilePaymentMethodsVisaIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigTariffABCIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigTariffABIcon
import de.zenririo.bvgta.qs.persistence.preferences.PurchaseConfigTariffBCIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData
import java.text.NumberFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

class UIHelper {
    companion object {
        /**
         * Length used in the vbb7 pattern below, so vbb7 accepts exactly eight digits: "12345678"
         * matches and "1234567" does not.
         */
        val maxCharactersVBB7 = 8
        val vbb7 = "^[0-9]{$maxCharactersVBB7}$".toRegex()
        /**
         * Seven-digit length for vbb8; the ^ and $ anchors make partial, longer or non-digit input
         * fail.
         */
        val maxCharactersVBB8 = 7
        val vbb8 = "^[0-9]{$maxCharactersVBB8}$".toRegex()

        /**
         * Takes cents and always formats in the German locale, whatever the device setting is. For
         * example, 250.0 becomes 2,50 € with a comma as the decimal separator.
         */
        fun formatToEuro(amountInCent: Double): String {
            return NumberFormat.getCurrencyInstance(Locale.GERMANY)
                .apply {
                    minimumFractionDigits = 2
                }
                .format(amountInCent / 100)
        }

        /**
         * Day and month are padded to two digits and separated by dots, followed by a four-digit
         * year.
         */
        fun formatDate(date: LocalDate): String {
            return date.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        }

        /**
         * Uses the same date pattern, then 24-hour time after a comma; seconds are dropped.
         */
        fun formatDateTime(dateTime: LocalDateTime): String {
            return dateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy, HH:mm"))
        }

        /**
         * Unlike formatToEuro, this follows the device's default locale for separators and symbol
         * position while forcing the euro currency. A null price counts as 0, and 350 becomes that
         * locale's rendering of 3.50 euros.
         */
        fun formatTicketPrice(priceFromTBE: Int?): String {
            return NumberFormat.getCurrencyInstance().apply {
                currency = Currency.getInstance("EUR")
            }.format((priceFromTBE ?: 0).toDouble() / 100)
        }

        /**
         * Same as the Int overload but for a Double cent amount; null gives a zero amount.
         */
        fun formatTicketPrice(priceFromBoughtTicket: Double?): String {
            return NumberFormat.getCurrencyInstance().apply {
                currency = Currency.getInstance("EUR")
            }.format((priceFromBoughtTicket ?: 0.0) / 100)
        }

        /**
         * True when either a customer-card hint or an ÖPNV-share hint can be built from authInfo.
         */
        fun isHintAvailable(authInfo: TicketAuthorizationInfo) =
            isHintForCustomerCardAvailable(authInfo) || isHintForOepnvShareAvailable(authInfo)

        /**
         * A null anywhere along personalization, properties, the identMedium entry or its text key
         * makes this false.
         */
        fun isHintForCustomerCardAvailable(authInfo: TicketAuthorizationInfo) =
            authInfo.personalization?.properties?.get("identMedium")?.get("text") != null

        fun isHintForOepnvShareAvailable(authInfo: TicketAuthorizationInfo) =
            authInfo.price?.oepnvShare != null

        /**
         * Reads the same identMedium text that isHintForCustomerCardAvailable checks. A null
         * language yields an empty string rather than falling back to a default language.
         */
        fun getHintText(authInfo: TicketAuthorizationInfo, lang: Language?): String {
            return when (lang) {
                null -> ""
                Language.GERMAN -> {
                    val title = authInfo.personalization?.properties?.get("identMedium")?.get("text")
                    "Nur gültig mit ${title.toString()}"
                }
                Language.ENGLISH -> {
                    val title = authInfo.personalization?.properties?.get("identMedium")?.get("text")
                    "Only valid with ${title.toString()}"
                }
            }
        }

        /**
         * Uses the id key of the same identMedium entry that getHintText reads its text from.
         */
        fun getHintCardNr(authInfo: TicketAuthorizationInfo, lang: Language?): String {
            return when (lang) {
                null -> ""
                Language.GERMAN -> {
                    val cardNr = authInfo.personalization?.properties?.get("identMedium")?.get("id")
                    "Karten-Nr: ${cardNr.toString()}"
                }
                Language.ENGLISH -> {
                    val cardNr = authInfo.personalization?.properties?.get("identMedium")?.get("id")
                    "No. of Card: ${cardNr.toString()}"
                }
            }
        }

        /**
         * The share is a cent amount passed to formatTicketPrice, so it is divided by 100. A
         * missing share is formatted as zero.
         */
        fun getHintOepnvShareText(authInfo: TicketAuthorizationInfo, lang: Language?): String {
            return when (lang) {
                null -> ""
                Language.GERMAN -> {
                    val price = authInfo.price?.oepnvShare ?: 0
                    "Inklusive ${formatTicketPrice(price)} VBB-Preis"
                }
                Language.ENGLISH -> {
                    val price = authInfo.price?.oepnvShare ?: 0
                    "Includes ${formatTicketPrice(price)} VBB ticket price"
                }
            }
        }

        fun removeNonDigits(textFieldValue: TextFieldValue): TextFieldValue {
            // Remove all non-digit characters and create a new TextFieldValue with the filtered text
            val filteredText = textFieldValue.text.replace(Regex("[^0-9]"), "")
            return TextFieldValue(filteredText, textFieldValue.selection) // Keep the selection as is
        }

        /**
         * Matches the raw payment method code. Unknown codes fall back to the generic credit-card
         * icon, the same one used for CREDIT_CARD.
         */
        @Composable
        fun resolveAssetForPaymentMethodString(paymentMethod: String): BdsIconData = when (paymentMethod) {
            "PAYPAL" -> ProfilePaymentMethodsPaypalIcon()
            "GOOGLE_PAY" -> ProfilePaymentMethodsGooglePayIcon()
            "SEPA" -> ProfilePaymentMethodsSepaIcon()
            "CREDIT_CARD" -> ProfilePaymentMethodsDefaultCreditCardIcon()
            else -> ProfilePaymentMethodsDefaultCreditCardIcon()
        }

        /**
         * Works like resolveAssetForPaymentMethodString, but for CREDIT_CARD it also checks ccType
         * to pick a Mastercard or Visa icon. Any other card type or method code gets the generic
         * card icon.
         */
        @Composable
        fun resolveAssetForPaymentMethod(paymentMethod: RegisteredPaymentMethod) = when (paymentMethod.paymentMethod) {
            "PAYPAL" -> ProfilePaymentMethodsPaypalIcon()
            "GOOGLE_PAY" -> ProfilePaymentMethodsGooglePayIcon()
            "SEPA" -> ProfilePaymentMethodsSepaIcon()
            "CREDIT_CARD" -> when (paymentMethod.ccType) {
                "MASTERCARD" -> ProfilePaymentMethodsMastercardIcon()
                "VISA" -> ProfilePaymentMethodsVisaIcon()
                else -> ProfilePaymentMethodsDefaultCreditCardIcon()
            }
            else -> ProfilePaymentMethodsDefaultCreditCardIcon()
        }

        @Composable
        fun resolveAssetForMotType(mot: Mot): BdsIconData {
            // The when has no else branch, so adding a Mot value forces a new branch here at
            // compile time. Intercity and regional trains share one icon.
            return when (mot) {
                Mot.SUBWAY -> MotSubwayIcon()
                Mot.BUS -> MotBusIcon()
                Mot.TRAM -> MotTramIcon()
                Mot.URBAN_TRAIN -> MotUrbanTrainIcon()
                Mot.FERRY -> MotFerryIcon()
                Mot.TRAIN_IC,
                Mot.TRAIN_REG -> MotTrainIcon()
                Mot.UNKNOWN -> MotUnknownIcon()
            }
        }

        // Each tariff area is known under two zone ids
        @Composable
        fun resolveAssetFromZoneId(itemValue: String): BdsIconData? = when (itemValue) {
                "55", "80" -> PurchaseConfigTariffABIcon()
                "56", "81" -> PurchaseConfigTariffBCIcon()
                "57", "82" -> PurchaseConfigTariffABCIcon()
                else -> null
            }
    }
}
