/*
 * Draws the card for an active ticket from a TicketAuthorizationInfo, with a status tag, the name
 * and tariff line, an optional validity progress bar, hints, the start stop and a QR-code area. A
 * coroutine started by LaunchedEffect polls TicketHelper every 200 ms and writes validity,
 * progress, the tag label and two visibility flags into remembered state, which the card reads
 * when it recomposes. Until the first pass finishes, that state holds NONE and an empty label, and
 * the bar and QR code stay hidden. TariffIcon picks the tariff badge, VerticalTextBlock draws
 * price, order number and vendor text turned on its side next to the code, and
 * ImageFromBase64String turns each Base64 payload into a bitmap.
 */
package de.zenririo.bvgta.qs.ui.composite.storage

import android.graphics.BitmapFactory
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.domain.store.models.tickets.TicketAuthorizationInfo
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewActiveTicketAdditionalActionsIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewActiveTicketCheckmarkIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewActiveTicketTariffABCIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewActiveTicketTariffABIcon
import de.zenririo.bvgta.qs.persistence.preferences.MyTicketsOverviewActiveTicketTariffBCIcon
import de.zenririo.bvgta.qs.ui.UIHelper
import de.zenririo.bvgta.qs.ui.atomic.contentSpacer.ContentSpacer
import de.zenririo.bvgta.qs.ui.atomic.customProgressIndicator.CustomProgressIndicator
import de.zenririo.bvgta.qs.utils.DateUtils
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIcon
import de.zenririo.ta.ui.atomic.bdsIcon.BdsIconSize
import de.zenririo.ta.ui.atomic.bdsIcon.BdsTariffIcon
import de.zenririo.ta.ui.atomic.bdsTag.BdsTag
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsIconButton.BdsIconButton
import de.zenririo.ta.ui.atomic.cardElement.CardElement
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo
import java.util.Base64
import kotlinx.coroutines.delay

/**
 * Builds the whole card in one pass. authInfo must carry non-null validFrom, validUntil and
 * purchaseDate, or the !! checks below throw. isValidInOneMinute only seeds the countdown flag on
 * first composition, and showQrCodeAlways forces the QR section on even when the polled state
 * would hide it. optionsCallback is passed straight to the icon button.
 */
@Composable
fun ActiveOneTripTicket(
    modifier: Modifier = Modifier,
    isValidInOneMinute: Boolean = false,
    showQrCodeAlways: Boolean = false,
    authInfo: TicketAuthorizationInfo,
    optionsCallback: () -> Unit = {},
) {
    // The pulse runs from 1 to 0.7 in 350 ms and back again, so one full cycle takes 700 ms and
    // repeats for as long as the card is composed. Only the kvp logo reads the resulting scale.
    val infiniteTransition = rememberInfiniteTransition(label = "InfiniteTransition")
    val scale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = .7f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 350,
                easing = CubicBezierEasing(.42f, 0f, .58f, 1f), // Ease in out easing
            ),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "FloatAnimation",
    )

    // The loop captures the language that was current when it launched, so later labels use that
    // value until the effect restarts.
    val currentLanguage = LocalLanguageSetup.current.language
    // These three values are parsed again on every recomposition. The polling loop uses the
    // instances that were current when it was last launched.
    val validFrom = DateUtils.dateStringToZonedDateTime(authInfo.validFrom!!)
    val validUntil = DateUtils.dateStringToZonedDateTime(authInfo.validUntil!!, true)
    val purchaseDate = DateUtils.dateStringToZonedDateTime(authInfo.purchaseDate!!)

    // This state is remembered without a key, so it survives recomposition but resets if the card
    // leaves the composition. NONE is only the placeholder until the first poll.
    var validity by remember { mutableStateOf(TicketHelper.TicketValidity.NONE) }
    // The flag starts from isValidInOneMinute and the loop below only ever clears it. Because
    // remember has no key, a later change to the parameter does not reset it.
    var validityCountdownActive by remember { mutableStateOf(isValidInOneMinute) }

    // The progress fraction comes from TicketHelper and is passed unchanged to the progress
    // indicator.
    var remainingValidity by remember { mutableStateOf(0f) }
    var remainingTimeLabel by remember { mutableStateOf("") }

    // Both flags start false, so the progress row and the QR section are absent for at least the
    // first 200 ms.
    var showProgressBar by remember { mutableStateOf(false) }
    var showQrCode by remember { mutableStateOf(false) }

    // Because the key is remainingTimeLabel, every change to the label written below cancels this
    // loop and launches a new one. The new loop again waits 200 ms before its first pass, so a
    // label change pauses polling for about one extra tick.
    LaunchedEffect(remainingTimeLabel) {
        delay(200L)
        while (true) {
            // Validity is recomputed on every tick from the three parsed timestamps, so the card
            // moves between states without any outside trigger.
            validity = TicketHelper.getValidity(
                validFrom = validFrom,
                validUntil = validUntil,
                purchaseDate = purchaseDate,
            )
            // Once the ticket reports VALID, the countdown flag stays off for the rest of this
            // composition. A later VALID_SOON then no longer shows the progress bar or the
            // placeholder.
            if (validity == TicketHelper.TicketValidity.VALID) {
                validityCountdownActive = false
            }
            // The progress is computed on every tick even when the bar is hidden, so the bar shows
            // a current value as soon as it appears.
            remainingValidity = TicketHelper.getValidityProgressInPercent(
                from = validFrom,
                until = validUntil,
            )
            // Writing a label that differs from the previous one changes the effect key and
            // restarts this loop, as noted above.
            remainingTimeLabel = TicketHelper.getTagLabel(
                language = currentLanguage,
                validity = validity,
                validFrom = validFrom,
                validUntil = validUntil,
                purchaseDate = purchaseDate,
            )

            // Case by case, VALID and EXPIRED always show the bar and NONE never does. VALID_SOON
            // shows it only while the countdown flag is still set, for example when
            // isValidInOneMinute was true and VALID has not been seen yet.
            showProgressBar = validity == TicketHelper.TicketValidity.VALID ||
                (validity == TicketHelper.TicketValidity.VALID_SOON && validityCountdownActive) ||
                validity == TicketHelper.TicketValidity.EXPIRED
            // The QR section follows the progress bar unless showQrCodeAlways forces it on, which
            // also covers NONE and VALID_SOON.
            showQrCode = showProgressBar || showQrCodeAlways
            delay(200L)
        }
    }

    // The focusable modifier lets keyboard and accessibility focus stop on the whole card.
    CardElement(
        modifier = modifier
            .fillMaxWidth()
            .focusable(),
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The tag's variant and text both come from the polled state, so the tag shows an
                // empty label before the first pass.
                BdsTag(
                    variant = TicketHelper.getTagVariant(validity),
                    size = BdsTagSize.medium,
                    text = remainingTimeLabel,
                    showIcon = true,
                    iconData = MyTicketsOverviewActiveTicketCheckmarkIcon(),
                )
                Row(
                    modifier = Modifier
                        .padding(
                            top = BdsTokensGlobal.bdsSpace600.dp,
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // A missing ticket name renders as an empty text rather than skipping the
                        // line.
                        BdsText(
                            text = authInfo.ticketName ?: "",
                            style = MaterialTheme.typo.bdsText400CompactBold,
                        )
                        // FlowRow wraps the passenger type, spacer, area and tariff badge onto
                        // more lines when they do not fit the width.
                        FlowRow(
                            modifier = Modifier
                                .padding(
                                    top = BdsTokensGlobal.bdsSpace100.dp,
                                ),
                        ) {
                            authInfo.passengerType?.let { type ->
                                BdsText(
                                    text = type,
                                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                                )
                            }
                            // The spacer is drawn even when passengerType or validityArea is null,
                            // so it can stand at the start or end of the row on its own.
                            ContentSpacer(modifier = Modifier.align(Alignment.CenterVertically))
                            authInfo.validityArea?.let { area ->
                                BdsText(
                                    modifier = Modifier.padding(end = 6.dp),
                                    text = area,
                                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                                )
                                // TariffIcon draws nothing when the area names none of its
                                // tariffs, and its Unit? result is ignored here.
                                TariffIcon(validityArea = area)
                            }
                        }
                    }
                    // The options button sits outside the weighted column, so it keeps its size
                    // while the text column takes the remaining width.
                    BdsIconButton(
                        size = BdsButtonSize.small,
                        colorOverride = BdsButtonColorOverride.subtle,
                        iconData = MyTicketsOverviewActiveTicketAdditionalActionsIcon(),
                        onClick = optionsCallback,
                    )
                }

                // The start time and date, the bar and the end time and date appear together, all
                // driven by the single showProgressBar flag.
                if (showProgressBar) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                top = BdsTokensGlobal.bdsSpace400.dp,
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.Start,
                        ) {
                            BdsText(
                                text = TicketHelper.formatDateTime(validFrom, "HH:mm"),
                                style = MaterialTheme.typo.bdsText300NormalBold,
                            )
                            BdsText(
                                text = TicketHelper.formatDateTime(validFrom, "dd.MM.yyyy"),
                                style = MaterialTheme.typo.bdsText100NormalRegular,
                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                            )
                        }
                        // The weight of 1 gives the bar whatever width the two date columns leave
                        // over.
                        CustomProgressIndicator(
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    horizontal = BdsTokensGlobal.bdsSpace200.dp,
                                ),
                            color = when (validity) {
                                // This when is used as a value and has no else branch, so it only
                                // compiles because these four constants cover every TicketValidity
                                // value.
                                TicketHelper.TicketValidity.VALID,
                                TicketHelper.TicketValidity.VALID_SOON,
                                TicketHelper.TicketValidity.NONE,
                                -> MaterialTheme.colors.colorProgressIndicator

                                // Only EXPIRED switches the bar to the warning background color.
                                TicketHelper.TicketValidity.EXPIRED -> MaterialTheme.colors.bdsColorBackgroundWarning
                            },
                            progressPercentage = remainingValidity,
                        )
                        Column(
                            horizontalAlignment = Alignment.End,
                        ) {
                            BdsText(
                                text = TicketHelper.formatDateTime(validUntil, "HH:mm"),
                                style = MaterialTheme.typo.bdsText300NormalBold,
                            )
                            BdsText(
                                text = TicketHelper.formatDateTime(validUntil, "dd.MM.yyyy"),
                                style = MaterialTheme.typo.bdsText100NormalRegular,
                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                            )
                        }
                    }
                }

                // The hint block is shown only when UIHelper reports that a hint exists. The three
                // inner checks then decide which lines go into it.
                if (UIHelper.isHintAvailable(authInfo)) {
                    Column(
                        modifier = Modifier.padding(
                            top = BdsTokensGlobal.bdsSpace400.dp,
                        ),
                    ) {
                        // The generic hint label and the ÖPNV share text never appear together.
                        // The customer card lines below are decided on their own and can appear
                        // alongside either one.
                        if (!UIHelper.isHintForOepnvShareAvailable(authInfo)) {
                            BdsText(
                                text = TranslationDataManager.localize(
                                    LocalLanguageSetup.current.locals,
                                    "my-tickets-overview-active-tickets-hint-label",
                                ),
                                style = MaterialTheme.typo.bdsText200NormalRegular,
                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                            )
                        }

                        // The customer card hint shows two bold lines, the hint text and then the
                        // card number, both taken from UIHelper in the current language.
                        if (UIHelper.isHintForCustomerCardAvailable(authInfo)) {
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                                text = UIHelper.getHintText(
                                    authInfo,
                                    LocalLanguageSetup.current.language,
                                ),
                                style = MaterialTheme.typo.bdsText300NormalBold,
                            )
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                                text = UIHelper.getHintCardNr(
                                    authInfo,
                                    LocalLanguageSetup.current.language,
                                ),
                                style = MaterialTheme.typo.bdsText300NormalBold,
                            )
                        }

                        if (UIHelper.isHintForOepnvShareAvailable(authInfo)) {
                            BdsText(
                                modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                                text = UIHelper.getHintOepnvShareText(
                                    authInfo,
                                    LocalLanguageSetup.current.language,
                                ),
                                style = MaterialTheme.typo.bdsText300NormalBold,
                            )
                        }
                    }
                }

                // Given the four enum values, this block appears for NONE and VALID_SOON. That
                // includes the first 200 ms, before any poll has run.
                if (validity != TicketHelper.TicketValidity.VALID &&
                    validity != TicketHelper.TicketValidity.EXPIRED
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = BdsTokensGlobal.bdsSpace400.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        BdsText(
                            text = TranslationDataManager.localize(
                                LocalLanguageSetup.current.locals,
                                "my-tickets-overview-active-tickets-valid-from-label",
                            ),
                            style = MaterialTheme.typo.bdsText100NormalRegular,
                            color = MaterialTheme.colors.bdsColorForegroundSubtle,
                        )
                        BdsText(
                            text = TicketHelper.formatDateTime(validFrom, "dd.MM.yyyy HH:mm"),
                            style = MaterialTheme.typo.bdsText300NormalBold,
                        )
                    }
                }

                // The start stop block needs a name that is both non-null and non-empty. A start
                // without a name shows nothing.
                if (authInfo.start?.name != null &&
                    authInfo.start.name != ""
                ) {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = BdsTokensGlobal.bdsSpace400.dp,
                            ),
                    ) {
                        BdsText(
                            text = TranslationDataManager.localize(
                                LocalLanguageSetup.current.locals,
                                "my-tickets-overview-active-tickets-start-stop",
                            ),
                            style = MaterialTheme.typo.bdsText200NormalRegular,
                            color = MaterialTheme.colors.bdsColorForegroundSubtle,
                        )
                        BdsText(
                            modifier = Modifier.padding(top = BdsTokensGlobal.bdsSpace100.dp),
                            text = authInfo.start.name,
                            style = MaterialTheme.typo.bdsText300NormalBold,
                        )
                    }
                }

                // When the section is shown, it holds the holder line, the code or its
                // placeholder, the two logos and the rotated text block.
                if (showQrCode) {
                    Column(
                        modifier = Modifier
                            .padding(
                                top = BdsTokensGlobal.bdsSpace400.dp,
                            ),
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            BdsText(
                                text = TranslationDataManager.localize(
                                    LocalLanguageSetup.current.locals,
                                    "my-tickets-overview-active-tickets-holder",
                                ),
                                style = MaterialTheme.typo.bdsText200NormalRegular,
                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                            )
                            // When there is no personalization or holder, only the label is shown.
                            authInfo.personalization?.ticketHolder?.let { holder ->
                                BdsText(
                                    text = holder,
                                    style = MaterialTheme.typo.bdsText200NormalRegular,
                                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                                )
                            }
                        }
                        // The Box lets VerticalTextBlock, which fills the width and aligns to the
                        // end, overlap the right side of the code row rather than being placed
                        // after it.
                        Box(
                            modifier = Modifier
                                .padding(top = BdsTokensGlobal.bdsSpace100.dp)
                                .fillMaxSize(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // A dashed placeholder replaces the code while the countdown runs,
                                // unless the ticket has already expired. Because showQrCodeAlways
                                // can open this section during VALID_SOON, the placeholder can
                                // appear even when the progress bar is hidden.
                                if (validityCountdownActive && validity != TicketHelper.TicketValidity.EXPIRED) {
                                    val color = MaterialTheme.colors.bdsColorBorderSubtle
                                    val density = LocalDensity.current
                                    // The stroke width is converted from the token's dp to pixels,
                                    // because Stroke takes pixels.
                                    val strokeWidth =
                                        with(density) { BdsTokensGlobal.bdsBorderWidth100.dp.toPx() }
                                    // The dash pattern is 10 px drawn and 10 px skipped, measured
                                    // in pixels and not scaled by density.
                                    val pathEffect = PathEffect.dashPathEffect(
                                        floatArrayOf(10f, 10f),
                                        phase = 1f,
                                    )
                                    val stroke = Stroke(width = strokeWidth, pathEffect = pathEffect)

                                    // At 148 dp, the placeholder matches the size of the code
                                    // image box, so the logos and text keep the same position in
                                    // both branches.
                                    Box(
                                        modifier = Modifier
                                            .size(148.dp)
                                            .drawBehind {
                                                drawRoundRect(
                                                    color = color,
                                                    cornerRadius = CornerRadius(2.dp.toPx()),
                                                    style = stroke,
                                                )
                                            },
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Column(
                                            modifier = Modifier,
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally,
                                        ) {
                                            BdsIcon(
                                                modifier = Modifier,
                                                iconData = MyTicketsOverviewActiveTicketCheckmarkIcon(),
                                                size = BdsIconSize.medium,
                                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                                            )

                                            BdsText(
                                                text = TranslationDataManager.localize(
                                                    LocalLanguageSetup.current.locals,
                                                    "my-tickets-overview-active-ticket-qr-code",
                                                ),
                                                modifier = Modifier.padding(BdsTokensGlobal.bdsSpace100.dp),
                                                style = MaterialTheme.typo.bdsText200NormalRegular,
                                                color = MaterialTheme.colors.bdsColorForegroundSubtle,
                                                textAlign = TextAlign.Center,
                                            )
                                        }
                                    }
                                } else {
                                    // When the entitlement has no image, this stays an empty 148
                                    // dp box, so the layout does not shift.
                                    Box(
                                        modifier = Modifier.size(148.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        authInfo.entitlement?.image?.let { qrCode ->
                                            ImageFromBase64String(
                                                modifier = Modifier.fillMaxSize(),
                                                base64String = qrCode,
                                                contentDescription = "QR Code",
                                            )
                                        }
                                    }
                                }

                                // The logo column is fixed at 80 dp high and spaces its two boxes
                                // apart, one at the top and one at the bottom.
                                Column(
                                    modifier = Modifier
                                        .padding(
                                            start = BdsTokensGlobal.bdsSpace400.dp,
                                            end = BdsTokensGlobal.bdsSpace200.dp,
                                        )
                                        .height(80.dp),
                                    verticalArrangement = Arrangement.SpaceBetween,
                                    horizontalAlignment = Alignment.Start,
                                ) {
                                    // The pulsing scale from the infinite transition applies only
                                    // to this kvp logo and is centred in its own box, while the pv
                                    // logo below stays still.
                                    Box(
                                        modifier = Modifier.size(BdsTokensGlobal.bdsSpace700.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        // A missing "kvp" or "pv" entry leaves an empty box of the
                                        // same size, so the 80 dp column keeps its layout. The
                                        // logos are hidden from accessibility services.
                                        authInfo.logos?.get("kvp")?.let { qrCode ->
                                            ImageFromBase64String(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .scale(scale)
                                                    .semantics {
                                                        invisibleToUser()
                                                    },
                                                base64String = qrCode,
                                                contentDescription = "",
                                            )
                                        }
                                    }
                                    Box(
                                        modifier = Modifier.size(BdsTokensGlobal.bdsSpace700.dp),
                                        contentAlignment = Alignment.TopStart,
                                    ) {
                                        authInfo.logos?.get("pv")?.let { qrCode ->
                                            ImageFromBase64String(
                                                modifier = Modifier
                                                    .fillMaxSize()
                                                    .semantics {
                                                        invisibleToUser()
                                                    },
                                                base64String = qrCode,
                                                contentDescription = "",
                                            )
                                        }
                                    }
                                }
                            }

                            // formatTicketPrice receives null when price or totalWithTax is
                            // missing. A null tariffInformation is written as the text null by the
                            // string template.
                            val price = "${UIHelper.formatTicketPrice(authInfo.price?.totalWithTax)} - ${authInfo.tariffInformation}"
                            // The vendor text has its HTML tags removed before it is drawn. A null
                            // order number or vendor text becomes an empty line inside
                            // VerticalTextBlock.
                            VerticalTextBlock(price, authInfo.orderNumber, TicketHelper.removeHTMLTags(authInfo.vendorText))
                        }
                    }
                }
            }
        },
    )
}

/**
 * Returns null when no tariff matches and Unit after drawing the badge. Callers can use that
 * result to tell whether a badge was drawn.
 */
@Composable
fun TariffIcon(
    modifier: Modifier = Modifier,
    validityArea: String,
): Unit? {
    // The order matters. An area containing ABC also contains AB and BC, so ABC is checked first;
    // for example, "Tarif ABC" gives ABC while "Tarif BC" gives BC. The match is a case-sensitive
    // substring test.
    val tariff = listOf("ABC", "AB", "BC").firstOrNull { validityArea.contains(it) }
    val icon = when (tariff) {
        "ABC" -> {
            MyTicketsOverviewActiveTicketTariffABCIcon()
        }
        "AB" -> {
            MyTicketsOverviewActiveTicketTariffABIcon()
        }
        "BC" -> {
            MyTicketsOverviewActiveTicketTariffBCIcon()
        }
        else -> null
    }
    // Only the three-zone ABC badge uses the large size, and the two-zone badges use medium.
    return icon?.let {
        BdsTariffIcon(
            modifier = modifier,
            iconData = it,
            size = if (tariff == "ABC") BdsIconSize.large else BdsIconSize.medium,
        )
    }
}

/**
 * Draws three small subtle lines turned on their side. Any null argument becomes an empty line.
 */
@Composable
fun VerticalTextBlock(price: String?, orderNumber: String?, vendorText: String?) {
    // The 148 dp value matches the size of the code image box, so the turned text spans the code's
    // full height.
    val width = 148.dp

    // The row is as tall as the column is wide at most, so after the quarter turn the text fits
    // inside this height. End alignment pushes the column to the right edge of the card.
    Row(
        modifier = Modifier
            .height(width)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // graphicsLayer changes only how the column is drawn. Layout still measures and places it
        // upright, up to 148 dp wide, so the row's height is what reserves space for the turned
        // text.
        Column(
            modifier = Modifier
                .widthIn(min = 0.dp, max = width)
                .graphicsLayer {
                    // Turns clockwise about the top-right corner, then shifts down by the width
                    transformOrigin = TransformOrigin(1f, 0f)
                    // The quarter turn moves the content out of the row's bounds, and the
                    // translation by the full width brings it back into the row.
                    rotationZ = 90f
                    translationY = width.toPx()
                }
                .graphicsLayer {
                    // A half-turn about the center so the text reads bottom to top
                    transformOrigin = TransformOrigin(0.5f, 0.5f)
                    // The half turn is applied in the inner layer, around the column's own centre,
                    // before the outer quarter turn.
                    rotationZ = 180f
                },
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // All three lines use the same 50 compact style and subtle color and are stacked in
            // the order price, order number, vendor text.
            BdsText(
                text = price ?: "",
                style = MaterialTheme.typo.bdsText50CompactRegular,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
            )
            BdsText(
                text = orderNumber ?: "",
                style = MaterialTheme.typo.bdsText50CompactRegular,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
            )
            BdsText(
                text = vendorText ?: "",
                style = MaterialTheme.typo.bdsText50CompactRegular,
                color = MaterialTheme.colors.bdsColorForegroundSubtle,
            )
        }
    }
}

/**
 * Decodes a Base64 image and draws it. The decoding runs on every recomposition of this
 * composable.
 */
@Composable
fun ImageFromBase64String(
    modifier: Modifier = Modifier,
    base64String: String,
    contentDescription: String,
) {
    // The basic java.util decoder throws IllegalArgumentException on characters outside the
    // standard Base64 alphabet, such as line breaks or URL-safe symbols.
    val bytes = Base64.getDecoder().decode(base64String)
    // decodeByteArray returns null when the bytes are not a supported image format. The call to
    // asImageBitmap below then throws.
    val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    // An empty contentDescription, as the logos pass it, gives the image no spoken label.
    Image(
        modifier = modifier,
        bitmap = bmp.asImageBitmap(),
        contentDescription = contentDescription,
    )
}
