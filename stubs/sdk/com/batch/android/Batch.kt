// Stand-in for the push SDK (com.batch.android, not served here): an installation id, made once
// per process, and the notification permission request.
package com.batch.android

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import java.util.UUID

object Batch {
    object User {
        private val installationId = UUID.randomUUID().toString()

        @JvmStatic
        fun getInstallationID(): String = installationId
    }

    object Push {
        @JvmStatic
        fun requestNotificationPermission(ctx: Context) {
            if (ctx is Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ctx.requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
            }
        }
    }
}
