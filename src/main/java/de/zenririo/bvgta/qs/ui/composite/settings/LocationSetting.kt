/*
 * Shows a location-permission setting, either as one full-width button or as a title, an optional
 * description, a status tag and a button, and keeps the shown status in step with the system. The
 * combined fine/coarse status is held in remembered state. It is re-read whenever a permission
 * request or the app-details settings screen returns, and each change is reported to the optional
 * callback. Tapping the button either requests both permissions or, when they are already granted
 * or were denied, opens the app's system settings page. The status comes from checking each
 * permission and combining the two results with a fixed precedence.
 */
package de.zenririo.bvgta.qs.ui.composite.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.talletix.designSystem.bdsTokens.global.BdsTokensGlobal
import de.zenririo.bvgta.qs.persistence.preferences.LocalLanguageSetup
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsCheckmarkTagIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsCrossIcon
import de.zenririo.bvgta.qs.persistence.preferences.ProfileSettingsOpenSettingsIcon
import de.zenririo.bvgta.qs.persistence.preferences.TranslationDataManager
import de.zenririo.bvgta.qs.ui.routes.profile.settings.LocationPermission
import de.zenririo.bvgta.qs.ui.routes.profile.settings.LocationPermission.DENIED
import de.zenririo.bvgta.qs.ui.routes.profile.settings.LocationPermission.GRANTED
import de.zenririo.ta.ui.atomic.bdsButton.BdsButton
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonColorOverride
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonSize
import de.zenririo.ta.ui.atomic.bdsButton.BdsButtonVariant
import de.zenririo.ta.ui.atomic.bdsTag.BdsTag
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagSize
import de.zenririo.ta.ui.atomic.bdsTag.BdsTagVariant
import de.zenririo.ta.ui.atomic.text.BdsText
import de.zenririo.ta.ui.theme.colors
import de.zenririo.ta.ui.theme.typo

@Composable
fun LocationSetting(
    modifier: Modifier = Modifier,
    item: SettingsItem,
    asButton: Boolean = false,
    permissionChanged: ((LocationPermission) -> Unit)? = null,
) {
    val context = LocalContext.current

    // Both permissions are requested in one call, so a grant of either one counts as granted in
    // locationPermissionStatus.
    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )

    // Computed once on first composition; after that it is refreshed only by the two launcher
    // callbacks below.
    val permissionState = remember {
        mutableStateOf(locationPermissionStatus(context))
    }

    // Targets this app's own details page in system settings, with the package URI selecting the
    // app.
    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        data = Uri.fromParts("package", context.packageName, null)
    }

    // The result code is ignored. On return from settings, whatever the user changed there is read
    // again from the system.
    val settingsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        permissionState.value = locationPermissionStatus(context)
    }

    val locationPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) {
        // The result map is ignored and both permissions are re-checked, so the combined state
        // stays consistent with locationPermissionStatus.
        permissionState.value = locationPermissionStatus(context)
    }

    // A missing translation table becomes an empty map, so localize always receives a non-null
    // map.
    val locals = LocalLanguageSetup.current.locals ?: mapOf()

    // Keyed on the status value, so the callback runs once with the initial status and again only
    // when the status actually changes, not on every recomposition.
    LaunchedEffect(permissionState.value) {
        permissionChanged?.invoke(permissionState.value)
    }

    // This branch renders only the primary button, which uses its own full-width modifier.
    if (asButton) {
        BdsButton(
            modifier = Modifier.fillMaxWidth(),
            // Open the app settings when already granted or denied, otherwise request the permissions
            onClick = {
                if (permissionState.value == GRANTED) {
                    settingsLauncher.launch(settingsIntent)
                } else if (locationPermissionStatus(context) == DENIED) {
                    // DENIED is read fresh from the system at click time rather than from state;
                    // in that case settings opens instead of the request dialog.
                    settingsLauncher.launch(settingsIntent)
                } else {
                    // Reached for BLOCKED_OR_NEVER_ASKED, which also covers the very first
                    // request.
                    locationPermissionLauncher.launch(locationPermissions)
                }
            },
            size = BdsButtonSize.medium,
            variant = BdsButtonVariant.fill,
            colorOverride = BdsButtonColorOverride.primary,
            text = TranslationDataManager.localize(locals, item.buttonKey ?: ""),
        )
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center,
        ) {
            BdsText(
                modifier = Modifier,
                text = TranslationDataManager.localize(locals, item.titleKey ?: ""),
                style = MaterialTheme.typo.bdsText300CompactBold,
            )
            // The description and its spacer are shown only for a non-empty key; a null key and an
            // empty key both skip it.
            if (item.descriptionKey?.isNotEmpty() == true) {
                Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
                BdsText(
                    text = TranslationDataManager.localize(locals, item.descriptionKey ?: ""),
                    style = MaterialTheme.typo.bdsText300CompactRegular,
                    color = MaterialTheme.colors.bdsColorForegroundSubtle,
                )
            }
            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))

            // The variant, the text key and the icon all switch on GRANTED alone, so DENIED and
            // BLOCKED_OR_NEVER_ASKED look the same here.
            BdsTag(
                variant = if (permissionState.value == GRANTED) BdsTagVariant.success else BdsTagVariant.warning,
                size = BdsTagSize.small,
                text = TranslationDataManager.localize(
                    locals,
                    if (permissionState.value == GRANTED) {
                        "profile-settings-location-granted"
                    } else {
                        "profile-settings-location-not-granted"
                    },
                ),
                showIcon = true,
                iconData = if (permissionState.value == GRANTED) {
                    ProfileSettingsCheckmarkTagIcon()
                } else {
                    ProfileSettingsCrossIcon()
                },
            )
            Spacer(modifier = Modifier.height(BdsTokensGlobal.bdsSpace200.dp))
            // Uses the same three-way click logic as the single-button branch, but with subtle
            // colours and a settings icon.
            BdsButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    if (permissionState.value == GRANTED) {
                        settingsLauncher.launch(settingsIntent)
                    } else if (locationPermissionStatus(context) == DENIED) {
                        settingsLauncher.launch(settingsIntent)
                    } else {
                        locationPermissionLauncher.launch(locationPermissions)
                    }
                },
                size = BdsButtonSize.medium,
                variant = BdsButtonVariant.fill,
                colorOverride = BdsButtonColorOverride.subtle,
                text = TranslationDataManager.localize(locals, item.buttonKey ?: ""),
                iconData = ProfileSettingsOpenSettingsIcon(),
            )
        }
    }
}

/**
 * Reports one permission. It returns GRANTED if the permission is held. Otherwise it returns
 * DENIED when the system says a rationale should be shown, and BLOCKED_OR_NEVER_ASKED when it says
 * not, because a false rationale flag covers both the never-asked case and the refused-for-good
 * case.
 */
private fun permissionStatus(context: Context, permission: String): LocationPermission {
    return if (ContextCompat.checkSelfPermission(
            context,
            permission,
        ) != PackageManager.PERMISSION_GRANTED
    ) {
        // The cast requires context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(context as FragmentActivity, permission)) {
            LocationPermission.DENIED
        } else {
            LocationPermission.BLOCKED_OR_NEVER_ASKED
        }
    } else {
        GRANTED
    }
}

// Combines fine and coarse location: any grant wins, then denied, then blocked
private fun locationPermissionStatus(context: Context): LocationPermission {
    val fineLocation = permissionStatus(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION,
    )

    val coarseLocation = permissionStatus(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    // Example: fine DENIED and coarse GRANTED gives GRANTED. Fine BLOCKED_OR_NEVER_ASKED and
    // coarse DENIED gives DENIED, which sends a button tap to settings.
    return when {
        fineLocation == GRANTED || coarseLocation == GRANTED -> GRANTED
        fineLocation == DENIED || coarseLocation == DENIED -> DENIED
        fineLocation == LocationPermission.BLOCKED_OR_NEVER_ASKED || coarseLocation == LocationPermission.BLOCKED_OR_NEVER_ASKED -> LocationPermission.BLOCKED_OR_NEVER_ASKED
        else -> DENIED
    }
}
