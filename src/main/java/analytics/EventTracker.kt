package analytics

interface EventTracker {
    fun track(event: AnalyticsEvent)
}
