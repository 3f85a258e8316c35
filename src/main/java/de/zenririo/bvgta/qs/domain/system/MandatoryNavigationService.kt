/*
 * Android Service subclass that overrides only onBind and adds no other behavior.
 */
package de.zenririo.bvgta.qs.domain.system

import android.app.Service
import android.content.Intent
import android.os.IBinder

class MandatoryNavigationService : Service() {
    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }
}
