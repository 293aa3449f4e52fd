// Stand-in name for the Compose runtime composable lambda.
package composable

typealias ComposableContent = composables.ComposableContent
