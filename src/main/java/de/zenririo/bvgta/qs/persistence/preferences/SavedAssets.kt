/*
 * Maps UI icons and illustrations to BdsIconData values. Each function passes one asset key, as
 * the light argument, and a German and an English description to BdsIconData.withAssetEnvironment.
 * The functions share no state and call nothing except that factory, so they can be called in any
 * order and as often as needed. Every function is marked @Composable, so only other composable
 * functions can call them; plain code such as a view model cannot get these values from here. A
 * new icon is one more function of the same shape.
 */
package de.zenririo.bvgta.qs.persistence.preferences

import androidx.compose.runtime.Composable
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconData

/**
 * Illustrations and small glyphs come back as the same BdsIconData type, so the type does not stop
 * a caller from placing a large illustration where a small icon is expected.
 */
@Composable
fun CartIllustrationIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "cart-illustration",
        contentDescriptionDe = "Warenkorb illustration",
        contentDescriptionEn = "Cart illustration",
    )

/**
 * The German and English descriptions are the same word here, so changing the app language changes
 * nothing in the description text for this icon.
 */
@Composable
fun CartItemMinusIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "cart-item-minus",
        contentDescriptionDe = "Minus",
        contentDescriptionEn = "Minus",
    )

/**
 * The cart has its own plus and minus assets, separate from PurchaseConfigPlusIcon and
 * PurchaseConfigMinusIcon. Changing the artwork of one quantity stepper therefore leaves the other
 * screen's stepper as it is.
 */
@Composable
fun CartItemPlusIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "cart-item-plus",
        contentDescriptionDe = "Plus",
        contentDescriptionEn = "Plus",
    )

/**
 * Only the literal asset key selects the image. Renaming this function does not change which
 * picture is shown, and changing the key string changes it everywhere this function is called.
 */
@Composable
fun CartItemTrashBinIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "cart-item-trash-bin",
        contentDescriptionDe = "Mülleimer",
        contentDescriptionEn = "Trashbin",
    )

/**
 * Like every function here, it passes no dark argument and only the light key, so any dark variant
 * depends entirely on how withAssetEnvironment treats a missing value.
 */
@Composable
fun CartTicketIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "cart-ticket",
        contentDescriptionDe = "Ticket",
        contentDescriptionEn = "Ticket",
    )

/**
 * This key does not follow the function name: it has a "bds-" prefix and a "-line" suffix. When
 * looking for the image file, search by the key string rather than by the function name.
 */
@Composable
fun ClockBackwardIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "bds-clock-backward-line",
        contentDescriptionDe = "Historie",
        contentDescriptionEn = "History",
    )

/**
 * This is the large picture for the shared error state. CommonErrorReloadButtonIcon supplies the
 * smaller retry glyph shown with it.
 */
@Composable
fun CommonErrorIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "common-error-illustration",
        contentDescriptionDe = "Errormeldung",
        contentDescriptionEn = "Error message",
    )

/**
 * The English description "Try again" matches ProfileInvoiceReloadButtonIcon, but the German texts
 * differ ("Neu laden" versus "Erneut versuchen"). The two retry buttons therefore read the same
 * only in English.
 */
@Composable
fun CommonErrorReloadButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "common-error-reload-button",
        contentDescriptionDe = "Neu laden",
        contentDescriptionEn = "Try again",
    )

/**
 * The Mot functions cover six modes of transport (bus, ferry, subway, train, tram, urban train)
 * plus MotUnknownIcon, whose description marks the mode as unknown. Choosing which one to show is
 * left to the caller.
 */
@Composable
fun MotBusIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-bus",
        contentDescriptionDe = "Verkehrsmittel Bus",
        contentDescriptionEn = "Means of transportation bus",
    )

/**
 * Uses the same "Verkehrsmittel …" and "Means of transportation …" description pattern as the
 * other Mot functions. Keep that pattern when adding a mode so that the descriptions stay
 * consistent.
 */
@Composable
fun MotFerryIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-ferry",
        contentDescriptionDe = "Verkehrsmittel Fähre",
        contentDescriptionEn = "Means of transportation ferry",
    )

@Composable
fun MotSubwayIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-subway",
        contentDescriptionDe = "Verkehrsmittel U-Bahn",
        contentDescriptionEn = "Means of transportation subway",
    )

/**
 * Train and urban train are separate assets. Their German descriptions tell them apart as "Bahn"
 * and "S-Bahn".
 */
@Composable
fun MotTrainIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-train",
        contentDescriptionDe = "Verkehrsmittel Bahn",
        contentDescriptionEn = "Means of transportation train",
    )

@Composable
fun MotTramIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-tram",
        contentDescriptionDe = "Verkehrsmittel Tram",
        contentDescriptionEn = "Means of transportation tram",
    )

/**
 * Has the same shape as the other Mot icons, with its own asset key "mot-unknown".
 */
@Composable
fun MotUnknownIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-unknown",
        contentDescriptionDe = "Verkehrsmittel unbekannt",
        contentDescriptionEn = "Means of transportation unknown",
    )

@Composable
fun MotUrbanTrainIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "mot-urban-train",
        contentDescriptionDe = "Verkehrsmittel S-Bahn",
        contentDescriptionEn = "Means of transportation urban train",
    )

/**
 * This and MyTicketsHistoryEmptyFilterStateIllustration are two empty-history pictures. This one
 * is for a history with no entries at all, and the other is for a history left empty by a filter.
 * The caller decides which case applies.
 */
@Composable
fun MyTicketsHistoryEmptyStateIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-history-empty-state-illustration",
        contentDescriptionDe = "Ticket Historie leer Illustration",
        contentDescriptionEn = "Ticket history empty illustration",
    )

@Composable
fun MyTicketsHistoryEmptyFilterStateIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-history-empty-filter-state-illustration",
        contentDescriptionDe = "Gefilterte Ticket Historie leer Illustration",
        contentDescriptionEn = "Filtered ticket history empty illustration",
    )

/**
 * The descriptions name the action ("Additional actions") rather than the shape of the glyph, so
 * the text stays valid if the artwork changes.
 */
@Composable
fun MyTicketsOverviewActiveTicketAdditionalActionsIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-active-ticket-additional-actions",
        contentDescriptionDe = "Zusätzliche Aktionen",
        contentDescriptionEn = "Additional actions",
    )

/**
 * This checkmark marks an active ticket in the overview. It is separate from the two profile
 * settings checkmarks further down, which use other keys.
 */
@Composable
fun MyTicketsOverviewActiveTicketCheckmarkIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-active-ticket-checkmark",
        contentDescriptionDe = "Aktives Ticket Checkmark",
        contentDescriptionEn = "Active ticket checkmark",
    )

/**
 * The overview tariff icons for AB, ABC and BC have the same descriptions as the
 * PurchaseConfigTariff functions but different keys. The tickets overview and the purchase
 * configuration can therefore show different artwork for the same tariff.
 */
@Composable
fun MyTicketsOverviewActiveTicketTariffABIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-active-ticket-tariff-ab",
        contentDescriptionDe = "Tarif AB",
        contentDescriptionEn = "Tariff AB",
    )

@Composable
fun MyTicketsOverviewActiveTicketTariffABCIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-active-ticket-tariff-abc",
        contentDescriptionDe = "Tarif ABC",
        contentDescriptionEn = "Tariff ABC",
    )

@Composable
fun MyTicketsOverviewActiveTicketTariffBCIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-active-ticket-tariff-bc",
        contentDescriptionDe = "Tarif BC",
        contentDescriptionEn = "Tariff BC",
    )

/**
 * This is the empty-state picture for the ticket overview. It is kept apart from the two history
 * empty states, so each screen can change its artwork on its own.
 */
@Composable
fun MyTicketsOverviewEmptyStateIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-empty-state-illustration",
        contentDescriptionDe = "Meine Tickets leer illustration",
        contentDescriptionEn = "My tickets empty illustration",
    )

/**
 * This function and MyTicketsOverviewUsedMultiTicketSegmentIcon form a pair for one segment of a
 * multi-trip ticket: an outstanding trip versus a validated trip. The caller picks one for each
 * segment.
 */
@Composable
fun MyTicketsOverviewMultiTicketSegmentIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-multi-ticket-segment",
        contentDescriptionDe = "Offene Fahrt",
        contentDescriptionEn = "Outstanding trip",
    )

@Composable
fun MyTicketsOverviewUsedMultiTicketSegmentIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-overview-used-multi-ticket-segment",
        contentDescriptionDe = "Entwertete Fahrt",
        contentDescriptionEn = "Validated trip",
    )

/**
 * Its key ends in "-icon", unlike most keys in this file, which is another case where a key cannot
 * be built from the function name.
 */
@Composable
fun MyTicketsHistoryChevronIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "my-tickets-history-chevron-icon",
        contentDescriptionDe = "Ticketdetails",
        contentDescriptionEn = "Ticket details",
    )

/**
 * This is the back arrow for the navigation bar. Its descriptions are the single words "Zurück"
 * and "Back".
 */
@Composable
fun NavbarArrowBackIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "navbar-arrow-back",
        contentDescriptionDe = "Zurück",
        contentDescriptionEn = "Back",
    )

/**
 * This is the cart entry in the navigation bar. It is separate from CartIllustrationIcon, which is
 * the larger cart picture.
 */
@Composable
fun NavbarCartIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "navbar-cart",
        contentDescriptionDe = "Warenkorb",
        contentDescriptionEn = "Shopping cart",
    )

/**
 * Address delete and ProfileAddressPlusIcon are separate assets from the cart and purchase plus
 * and minus icons, even though the plus descriptions are the same.
 */
@Composable
fun ProfileAddressDeleteIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-address-delete",
        contentDescriptionDe = "Adresse löschen icon",
        contentDescriptionEn = "Delete address icon",
    )

@Composable
fun ProfileAddressIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-address-illustration",
        contentDescriptionDe = "Adressen Illustration Icon",
        contentDescriptionEn = "Addresses Illustration icon",
    )

@Composable
fun ProfileAddressPlusIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-address-plus",
        contentDescriptionDe = "Plus",
        contentDescriptionEn = "Plus",
    )

/**
 * The description names the destination ("more info about customer cards"), not the image.
 */
@Composable
fun ProfileCustomerCardsLinkIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-customer-cards-link",
        contentDescriptionDe = "Mehr Infos zu Kundenkarten",
        contentDescriptionEn = "More Info about customer cards",
    )

/**
 * The ProfileDataItem functions (address, change password, customer card, delete profile) appear
 * to form one list of entries, each with its own key under the "profile-data-item-" prefix.
 */
@Composable
fun ProfileDataItemAddressIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-data-item-address",
        contentDescriptionDe = "Adresse Icon",
        contentDescriptionEn = "Address icon",
    )

@Composable
fun ProfileDataItemChangePasswordIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-data-item-change-password",
        contentDescriptionDe = "Passwort ändern Icon",
        contentDescriptionEn = "Change password icon",
    )

@Composable
fun ProfileDataItemCustomerCardIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-data-item-customer-card",
        contentDescriptionDe = "Kundenkarte Icon",
        contentDescriptionEn = "Customer card icon",
    )

@Composable
fun ProfileDataItemDeleteProfileIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-data-item-delete-profile",
        contentDescriptionDe = "Profil löschen Icon",
        contentDescriptionEn = "Delete profile icon",
    )

/**
 * The description names the action of sending an email to support, so the text describes what the
 * button does rather than what the glyph shows.
 */
@Composable
fun ProfileHelpEmailIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-help-email",
        contentDescriptionDe = "Email an Support schicken",
        contentDescriptionEn = "Send email to support",
    )

/**
 * This and ProfilePaymentMethodsIllustration use the generic description "Illustration" in both
 * languages, so the text alone cannot tell the two pictures apart.
 */
@Composable
fun ProfileHelpIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-help-illustration",
        contentDescriptionDe = "Illustration",
        contentDescriptionEn = "Illustration",
    )

/**
 * The key mentions "share", while both descriptions speak of opening a chatbot. The key only
 * selects the image file, and the descriptions carry the meaning text.
 */
@Composable
fun ProfileHelpShareIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-help-share",
        contentDescriptionDe = "Chatbot öffnen",
        contentDescriptionEn = "Open chatbot",
    )

/**
 * The invoice export, filter and reload buttons use the same "profile-invoice-…-button" key
 * pattern, and their descriptions each name the action in both languages.
 */
@Composable
fun ProfileInvoiceExportButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-invoice-export-button",
        contentDescriptionDe = "Rechnungen exportieren",
        contentDescriptionEn = "Export invoices",
    )

@Composable
fun ProfileInvoiceFilterButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-invoice-filter-button",
        contentDescriptionDe = "Rechnungen filtern",
        contentDescriptionEn = "Filter invoices",
    )

@Composable
fun ProfileInvoiceReloadButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-invoice-reload-button",
        contentDescriptionDe = "Erneut versuchen",
        contentDescriptionEn = "Try again",
    )

/**
 * The ProfileOverview functions (about, arrow, data privacy, help, payment, personal data,
 * receipt, settings) share the "profile-overview-" key prefix. The arrow is the row indicator and
 * the others are entry icons.
 */
@Composable
fun ProfileOverviewAboutIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-about",
        contentDescriptionDe = "Icon Information",
        contentDescriptionEn = "Information icon",
    )

/**
 * Its descriptions ("Weiter Icon" and "Go further icon") are the same as those of
 * MaintenanceRightArrowIcon, while the keys differ. Two different images thus carry the same text.
 */
@Composable
fun ProfileOverviewArrowIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-arrow",
        contentDescriptionDe = "Weiter Icon",
        contentDescriptionEn = "Go further icon",
    )

@Composable
fun ProfileOverviewDataPrivacyIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-data-privacy",
        contentDescriptionDe = "Datenschutz Icon",
        contentDescriptionEn = "Data privacy icon",
    )

@Composable
fun ProfileOverviewHelpIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-help",
        contentDescriptionDe = "Hilfe Icon",
        contentDescriptionEn = "Help icon",
    )

/**
 * The German description says "Zahlarten" and the English one says "Payment methods". This is a
 * free translation pair, not a word-for-word one.
 */
@Composable
fun ProfileOverviewPaymentIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-payment",
        contentDescriptionDe = "Zahlarten Icon",
        contentDescriptionEn = "Payment methods icon",
    )

@Composable
fun ProfileOverviewPersonalDataIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-personal-data",
        contentDescriptionDe = "Profildaten Icon",
        contentDescriptionEn = "Profile data icon",
    )

@Composable
fun ProfileOverviewReceiptIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-receipt",
        contentDescriptionDe = "Rechnungen Icon",
        contentDescriptionEn = "Receipts icon",
    )

@Composable
fun ProfileOverviewSettingsIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-overview-settings",
        contentDescriptionDe = "Einstellungen Icon",
        contentDescriptionEn = "Settings icon",
    )

/**
 * This is the add button on the payment methods screen. Its descriptions name the action of adding
 * a payment method.
 */
@Composable
fun ProfilePaymentMethodsAddButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-add-button",
        contentDescriptionDe = "Zahlungsmittel hinzufügen",
        contentDescriptionEn = "Add payment method",
    )

/**
 * The payment brand icons use the brand name as the description, left untranslated and the same in
 * both languages.
 */
@Composable
fun ProfilePaymentMethodsAmexIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-amex",
        contentDescriptionDe = "American Express",
        contentDescriptionEn = "American Express",
    )

/**
 * The chevron's descriptions say what tapping leads to (configuring payment), not which way the
 * arrow points.
 */
@Composable
fun ProfilePaymentMethodsChevronIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-chevron",
        contentDescriptionDe = "Zahlungsmittel konfigurieren",
        contentDescriptionEn = "Configure payment",
    )

/**
 * This is a generic credit card image, separate from the brand-specific card icons that follow.
 */
@Composable
fun ProfilePaymentMethodsDefaultCreditCardIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-default-credit-card",
        contentDescriptionDe = "Kreditkarte",
        contentDescriptionEn = "Credit Card",
    )

@Composable
fun ProfilePaymentMethodsGooglePayIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-google-pay",
        contentDescriptionDe = "Google Pay",
        contentDescriptionEn = "Google Pay",
    )

@Composable
fun ProfilePaymentMethodsIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-illustration",
        contentDescriptionDe = "Illustration",
        contentDescriptionEn = "Illustration",
    )

@Composable
fun ProfilePaymentMethodsMastercardIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-mastercard",
        contentDescriptionDe = "Mastercard",
        contentDescriptionEn = "Mastercard",
    )

@Composable
fun ProfilePaymentMethodsPaypalIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-paypal",
        contentDescriptionDe = "PayPal",
        contentDescriptionEn = "PayPal",
    )

/**
 * Same shape as the other payment brand icons: the brand name as the description in both
 * languages.
 */
@Composable
fun ProfilePaymentMethodsSepaIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-sepa",
        contentDescriptionDe = "Sepa",
        contentDescriptionEn = "Sepa",
    )

@Composable
fun ProfilePaymentMethodsVisaIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-payment-methods-visa",
        contentDescriptionDe = "Visa",
        contentDescriptionEn = "Visa",
    )

/**
 * This and ProfileSettingsCheckmarkTagIcon both use "Haken" and "Checkmark" but point to different
 * keys. From the description alone, a user cannot tell the plain checkmark from the tag variant.
 */
@Composable
fun ProfileSettingsCheckmarkIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-settings-checkmark",
        contentDescriptionDe = "Haken",
        contentDescriptionEn = "Checkmark",
    )

@Composable
fun ProfileSettingsCheckmarkTagIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-settings-checkmark-tag",
        contentDescriptionDe = "Haken",
        contentDescriptionEn = "Checkmark",
    )

/**
 * The cross is the negative counterpart of the settings checkmarks, with its own
 * "profile-settings-cross" key.
 */
@Composable
fun ProfileSettingsCrossIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-settings-cross",
        contentDescriptionDe = "Kreuz",
        contentDescriptionEn = "Cross",
    )

/**
 * The descriptions describe opening settings, while the key follows the "profile-settings-" prefix
 * shared by the checkmark and cross icons.
 */
@Composable
fun ProfileSettingsOpenSettingsIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "profile-settings-open-settings",
        contentDescriptionDe = "Einstellungen öffnen icon",
        contentDescriptionEn = "Open settings icon",
    )

/**
 * Unlike most descriptions here, which are a short label, this one is a full sentence telling the
 * user that login is needed before configuring a multi-trip card.
 */
@Composable
fun PurchaseConfigMultiTicketEmptyStateIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-multi-ticket-empty-state-illustration",
        contentDescriptionDe = "Du musst eingeloggt sein um eine 4-er Karte zu konfigurieren",
        contentDescriptionEn = "You need to be logged in to configure a 4-er Karte",
    )

/**
 * The key string is used as written and is not derived from the function name. Change it only
 * together with the name of the asset it refers to.
 */
@Composable
fun PurchaseConfigAddToCartButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-add-to-card-button",
        contentDescriptionDe = "Warenkorb hinzufügen",
        contentDescriptionEn = "Add to cart",
    )

/**
 * The arrow down and arrow up icons form an expand and collapse pair, described as "More
 * information" and "Less information". The caller switches between them with the expanded state.
 */
@Composable
fun PurchaseConfigArrowDownIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-arrow-down",
        contentDescriptionDe = "Mehr Informationen",
        contentDescriptionEn = "More information",
    )

@Composable
fun PurchaseConfigArrowUpIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-arrow-up",
        contentDescriptionDe = "Weniger Information",
        contentDescriptionEn = "Less information",
    )

@Composable
fun PurchaseConfigCustomerCardIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-customer-card",
        contentDescriptionDe = "Kundenkarte",
        contentDescriptionEn = "Customer card",
    )

/**
 * The description names the field the picker sets ("Valid from") rather than calling the image a
 * calendar or a date picker.
 */
@Composable
fun PurchaseConfigDatePickerIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-date-picker",
        contentDescriptionDe = "Gültig ab",
        contentDescriptionEn = "Valid from",
    )

@Composable
fun PurchaseConfigEditIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-edit",
        contentDescriptionDe = "Einstellungen editieren",
        contentDescriptionEn = "Edit config",
    )

/**
 * This is a hint illustration for the purchase configuration, described as an information picture
 * in both languages.
 */
@Composable
fun PurchaseConfigHintIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-hint-illustration",
        contentDescriptionDe = "Information Illustration",
        contentDescriptionEn = "Information illustration",
    )

@Composable
fun PurchaseConfigMinusIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-minus",
        contentDescriptionDe = "Minus",
        contentDescriptionEn = "Minus",
    )

/**
 * The origin icon's German description is "Starthaltestelle", the starting stop, while the English
 * description shortens it to "Origin".
 */
@Composable
fun PurchaseConfigOriginIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-origin",
        contentDescriptionDe = "Starthaltestelle",
        contentDescriptionEn = "Origin",
    )

@Composable
fun PurchaseConfigPlusIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-plus",
        contentDescriptionDe = "Plus",
        contentDescriptionEn = "Plus",
    )

@Composable
fun PurchaseConfigTariffABIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-tariff-ab",
        contentDescriptionDe = "Tarif AB",
        contentDescriptionEn = "Tariff AB",
    )

@Composable
fun PurchaseConfigTariffABCIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-tariff-abc",
        contentDescriptionDe = "Tarif ABC",
        contentDescriptionEn = "Tariff ABC",
    )

@Composable
fun PurchaseConfigTariffBCIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-tariff-bc",
        contentDescriptionDe = "Tarif BC",
        contentDescriptionEn = "Tariff BC",
    )

/**
 * It has the same descriptions as PurchaseConfigTariffABCIcon but is an illustration of the tariff
 * map. Only an ABC map function exists in this file, with none for AB or BC.
 */
@Composable
fun PurchaseConfigTariffMapABCIllustration(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-tariff-map-abc",
        contentDescriptionDe = "Tarif ABC",
        contentDescriptionEn = "Tariff ABC",
    )

/**
 * The tariff type icon is separate from the three per-tariff icons and labels the choice itself
 * rather than any one tariff.
 */
@Composable
fun PurchaseConfigTariffTypeIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-tariff-type",
        contentDescriptionDe = "Tariftyp",
        contentDescriptionEn = "Tariff type",
    )

/**
 * The German description says "Vierer Karte" while the English one says "Multicard". The same
 * product is named differently in each language.
 */
@Composable
fun PurchaseConfigTicketStampingIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-config-ticket-stamping",
        contentDescriptionDe = "Vierer Karte icon",
        contentDescriptionEn = "Multicard icon",
    )

/**
 * The fullscreen and minimize icons form a pair for the purchase map. The caller shows one or the
 * other depending on whether the map is expanded.
 */
@Composable
fun PurchaseMapFullscreenIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-map-fullscreen",
        contentDescriptionDe = "Fullscreen",
        contentDescriptionEn = "Fullscreen",
    )

/**
 * This is the location button. PurchaseMapNoLocationPermissionIcon is the separate image for the
 * case where location access has not been granted, so the caller chooses between the two.
 */
@Composable
fun PurchaseMapLocationButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-map-location-button",
        contentDescriptionDe = "Standort",
        contentDescriptionEn = "Location",
    )

@Composable
fun PurchaseMapMinimizeIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-map-minimize",
        contentDescriptionDe = "Minimieren",
        contentDescriptionEn = "Minimize",
    )

@Composable
fun PurchaseMapNoLocationPermissionIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-map-no-location-permission",
        contentDescriptionDe = "Kein Standort freigegeben",
        contentDescriptionEn = "No location permission given",
    )

/**
 * This is the map search icon, described as "Suche" and "Search" in the two languages.
 */
@Composable
fun PurchaseMapSearchIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-map-search",
        contentDescriptionDe = "Suche",
        contentDescriptionEn = "Search",
    )

/**
 * The payment modal icons use their own keys, apart from the ProfilePaymentMethods brand icons
 * with the same descriptions. The modal and the profile screen can therefore use different
 * artwork.
 */
@Composable
fun PurchasePaymentModalGooglePayIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-payment-modal-google-pay",
        contentDescriptionDe = "Google Pay",
        contentDescriptionEn = "Google Pay",
    )

@Composable
fun PurchasePaymentModalPaypalIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-payment-modal-paypal",
        contentDescriptionDe = "PayPal",
        contentDescriptionEn = "PayPal",
    )

/**
 * The two product icons whose descriptions mention a webview both begin with "Webview", which
 * marks products that open web content rather than a native configuration.
 */
@Composable
fun PurchaseProductsBvgTicketIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-products-bvg-ticket",
        contentDescriptionDe = "Webview BVG-Ticket",
        contentDescriptionEn = "Webview BVG ticket",
    )

@Composable
fun PurchaseProductsDTicketIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-products-d-ticket",
        contentDescriptionDe = "Webview D-Ticket",
        contentDescriptionEn = "Webview D ticket",
    )

/**
 * The grid and list icons form a view-mode toggle. The keys end in "-grid" and "-list" without the
 * "View" that appears in the function names.
 */
@Composable
fun PurchaseProductsGridViewIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-products-grid",
        contentDescriptionDe = "Kachel",
        contentDescriptionEn = "Grid",
    )

@Composable
fun PurchaseProductsListViewIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-products-list",
        contentDescriptionDe = "Liste",
        contentDescriptionEn = "List",
    )

/**
 * The chevron's descriptions name the result of tapping ("Show product") rather than the arrow
 * shape.
 */
@Composable
fun PurchaseProductsListProductChevronIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-products-list-product-chevron-icon",
        contentDescriptionDe = "Produkt anzeigen",
        contentDescriptionEn = "Show product",
    )

/**
 * The descriptions say "Im browser öffnen" and "Open in browser", which ties the icon to leaving
 * the app for a browser.
 */
@Composable
fun PurchaseProductsWebviewButtonIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "purchase-products-webview-button",
        contentDescriptionDe = "Im browser öffnen",
        contentDescriptionEn = "Open in browser",
    )

/**
 * This close icon belongs to the snackbar and is not shared with other close actions.
 */
@Composable
fun SnackbarCloseIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "snackbar-close",
        contentDescriptionDe = "Schließen",
        contentDescriptionEn = "Close",
    )

/**
 * The tab bar has three tabs (my tickets, profile and purchase), each with a plain and an
 * "-active" variant, for six functions in all. The caller picks the variant from the tab's
 * selected state.
 */
@Composable
fun TabbarMyTicketsIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "tabbar-my-tickets",
        contentDescriptionDe = "Meine Tickets Tab",
        contentDescriptionEn = "My tickets tab",
    )

@Composable
fun TabbarMyTicketsActiveIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "tabbar-my-tickets-active",
        contentDescriptionDe = "Meine Tickets Tab aktiv",
        contentDescriptionEn = "My tickets tab active",
    )

@Composable
fun TabbarProfileIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "tabbar-profile",
        contentDescriptionDe = "Profil Tab",
        contentDescriptionEn = "Profile tab",
    )

/**
 * Its German description "Profil aktiv" leaves out "Tab", unlike "Meine Tickets Tab aktiv" and
 * "Shop Tab aktiv". Check the descriptions when aligning the tab texts.
 */
@Composable
fun TabbarProfileActiveIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "tabbar-profile-active",
        contentDescriptionDe = "Profil aktiv",
        contentDescriptionEn = "Profile active",
    )

/**
 * The purchase tab is described as "Shop Tab" in both languages, so the word used for the tab
 * differs from the "purchase" in the key.
 */
@Composable
fun TabbarPurchaseIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "tabbar-purchase",
        contentDescriptionDe = "Shop Tab",
        contentDescriptionEn = "Shop tab",
    )

@Composable
fun TabbarPurchaseActiveIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "tabbar-purchase-active",
        contentDescriptionDe = "Shop Tab aktiv",
        contentDescriptionEn = "Shop tab active",
    )

/**
 * The welcome message heart is described as a heart logo in both languages.
 */
@Composable
fun WelcomeMessageHeartIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "welcome-message-heart",
        contentDescriptionDe = "BVG-Herzlogo",
        contentDescriptionEn = "BVG heart logo",
    )

/**
 * The key "maintenance-mode-banner" is more specific than the function name MaintenanceIcon.
 * Search by the key to find the image file.
 */
@Composable
fun MaintenanceIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "maintenance-mode-banner",
        contentDescriptionDe = "Wartung",
        contentDescriptionEn = "Maintenance",
    )

/**
 * This arrow belongs to the maintenance banner and uses its own key,
 * "maintenance-mode-banner-arrow", although its descriptions match those of
 * ProfileOverviewArrowIcon.
 */
@Composable
fun MaintenanceRightArrowIcon(): BdsIconData =
    BdsIconData.withAssetEnvironment(
        light = "maintenance-mode-banner-arrow",
        contentDescriptionDe = "Weiter Icon",
        contentDescriptionEn = "Go further icon",
    )
