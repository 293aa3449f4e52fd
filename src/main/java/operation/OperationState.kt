/*
 * Models an operation as in progress, succeeded, or failed with its cause.
 */
package operation

abstract class OperationState

class InProgressState : OperationState()

class SucceededState : OperationState()

class FailedState(val cause: Throwable) : OperationState()
