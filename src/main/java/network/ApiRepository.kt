/*
 * Two holders of context and key data for API and analytics use.
 */
package network

import android.content.Context

class ApiRepository(val context: Context, val publishableKeyProvider: () -> Any?)

class AnalyticsReporter(val context: Context, val publishableKey: String, val productUsage: Set<String>)
