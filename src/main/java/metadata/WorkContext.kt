/*
 * Re-exports work.WorkContext under the metadata package for shorter imports.
 */
package metadata

typealias WorkContext = work.WorkContext
