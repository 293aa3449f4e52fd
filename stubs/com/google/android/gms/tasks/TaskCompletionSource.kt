// Stand-in for Play services tasks (Task, TaskCompletionSource, CancellationTokenSource; the AAR is not served).
package com.google.android.gms.tasks

class Task<T> internal constructor() {
    var isComplete = false; private set
    /**
     * Null before completion or on failure, where Play services' getResult throws.
     */
    var result: T? = null; private set
    var exception: Exception? = null; private set
    internal fun complete(r: T?, e: Exception?) { check(!isComplete) { "Task is already complete" }; result = r; exception = e; isComplete = true }
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(result: T) = task.complete(result, null)
    fun setException(e: Exception) = task.complete(null, e)
}

class CancellationTokenSource {
    var isCancellationRequested = false; private set
    fun cancel() { isCancellationRequested = true }
}
