// Stand-in name for the Compose runtime composable lambda.
package b0

typealias a_2 = composables.ComposableContent
