// Stand-in for the Compose saveable state holder (Compose is not served).
package saveable

class Saver(val save: (Any?, Any?) -> Any?)

class SaveableHolder(var saver: Saver, var value: Any?)
