/*
 * Alias letting this package name FormArguments from the arguments package.
 */
package formargs

typealias FormArguments = arguments.FormArguments
