// Stand-in for the datatransport backend discovery service, a carrier of manifest meta-data (the AAR is not served).
package com.google.android.datatransport.runtime.backends

import android.app.Service
import android.content.Intent
import android.os.IBinder

class TransportBackendDiscovery : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
