// Stand-in name for the platform method-channel handler.
package messaging

typealias CallHandler = channel.CallHandler
