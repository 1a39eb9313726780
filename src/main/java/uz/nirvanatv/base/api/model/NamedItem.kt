package uz.nirvanatv.base.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NamedItem(
    val id: Int = 0,
    val name: String? = null,
    @SerializedName("localized_name") val localizedName: String? = null,
) : Serializable {
    // Prefers the localized name unless it is blank, then falls back to the plain name.
    fun displayName(): String {
        val ln = localizedName
        if (!ln.isNullOrBlank()) return ln
        // Returns an empty string, never null, when both names are null.
        return name.orEmpty()
    }
}
