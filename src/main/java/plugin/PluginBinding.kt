/*
 * Declares PluginBinding as a CallHandler that adds nothing of its own.
 */
package plugin

import messaging.CallHandler

interface PluginBinding : CallHandler
