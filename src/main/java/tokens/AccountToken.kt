/*
 * Builds an account token from JSON, or returns null when id is absent or null, or when the object
 * field names anything other than token.
 */
package tokens

data class AccountToken(val id: String, val type: String?, val created: Long, val livemode: Boolean, val used: Boolean)

object AccountTokenParser {
    @JvmStatic fun parse(json: org.json.JSONObject): AccountToken? {
        if (json.isNull("id") || json.optString("object", "token") != "token") return null
        val type = if (json.isNull("type")) null else json.getString("type")
        // Absent created, livemode and used fields fall back to 0, false and false.
        return AccountToken(json.getString("id"), type, json.optLong("created"), json.optBoolean("livemode"), json.optBoolean("used"))
    }
}
