/*
 * Holds a scheduler's factory, task, settings, store and clock. SchedulerSettings.DEFAULT is one
 * shared instance.
 */
package scheduling

import app.channel.ChannelTask
import clock.TimeSource
import factory.DefaultFactory

class SchedulerSettings {
    companion object {
        @JvmField val DEFAULT = SchedulerSettings()
    }
}

interface TaskStore

class TaskScheduler(val factory: DefaultFactory, val task: ChannelTask, val settings: SchedulerSettings, val store: TaskStore, val clock: TimeSource)
