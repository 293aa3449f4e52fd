// Stand-in for the reflection library's name types (Kotlin-reflect-like machinery, not served).
package names

class Name private constructor(private val name: String) {
    fun asString(): String = name
    override fun equals(other: Any?): Boolean = other is Name && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun identifier(name: String): Name = Name(name)
    }
}

data class FqName(private val fqName: String) {
    /**
     * The empty root's parent is the root itself here, whereas Kotlin's FqName.parent() throws for
     * the root.
     */
    fun parent(): FqName = FqName(fqName.substringBeforeLast('.', ""))
    fun shortName(): Name = Name.identifier(fqName.substringAfterLast('.'))
    fun asString(): String = fqName
    override fun toString(): String = fqName
}

data class ClassId(val packageFqName: FqName, val relativeClassName: FqName) {
    fun packageName(): FqName = packageFqName

    companion object {
        @JvmStatic
        fun topLevel(fqName: FqName): ClassId = ClassId(fqName.parent(), FqName(fqName.shortName().asString()))
    }
}

typealias SimpleName = Name
typealias QualifiedName = FqName
typealias ClassIdentifier = ClassId
