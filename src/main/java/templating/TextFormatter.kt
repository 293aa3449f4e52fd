package templating

data class Placeholder(val name: String)

data class TemplateText(val template: String, val placeholders: List<Placeholder>)

object TextFormatter {
    private val placeholder = Regex("\\{([^{}]+)\\}")

    /** Replaces each `{name}` in [template] with `values[name]`; names without a value stay as they are. */
    fun format(template: String, values: Map<String, String>): String =
        placeholder.replace(template) { values[it.groupValues[1]] ?: it.value }
}
