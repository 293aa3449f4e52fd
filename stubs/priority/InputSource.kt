// Stand-in for Compose's mutate priority.
package priority

enum class InputSource { Default, UserInput, PreventUserInput }
