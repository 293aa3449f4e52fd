/*
 * Compares and hashes by array contents, so equal arguments give equal instances.
 */
package text

class ResolvableText(val args: Array<out Any>) {
    override fun equals(other: Any?): Boolean = other is ResolvableText && other.args.contentEquals(args)
    override fun hashCode(): Int = args.contentHashCode()
}
