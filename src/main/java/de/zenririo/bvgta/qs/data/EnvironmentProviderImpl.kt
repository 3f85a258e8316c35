package de.zenririo.bvgta.qs.data

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.zenririo.bvgta.qs.domain.abstract_.EnvironmentProvider
import de.zenririo.bvgta.qs.domain.abstract_.services.EnvironmentService

/**
 * Reads the value set of the current environment from the settings asset, a JSON object with one
 * object per Environment.env ("ENV-QS", "ENV-STAGE", "ENV-PROD"). A value is a string, which may be
 * a format template (%s) filled by the extra arguments, or a [name, value] pair.
 */
class EnvironmentProviderImpl(context: Context, environmentService: EnvironmentService) : EnvironmentProvider {

    companion object {
        const val SETTINGS_FILE = "environments.json"
    }

    private val values: Map<String, Any> = context.assets.open(SETTINGS_FILE).bufferedReader().use {
        Gson().fromJson<Map<String, Map<String, Any>>>(it, object : TypeToken<Map<String, Map<String, Any>>>() {}.type)
    }[environmentService.currentEnvironment().env] ?: emptyMap()

    override fun get(key: String, vararg returnValues: String): String? {
        val value = values[key] as? String ?: return null
        return if (returnValues.isEmpty()) value else String.format(value, *returnValues)
    }

    override fun uri(key: String, vararg queryItems: String): Uri = Uri.parse(get(key, *queryItems))

    override fun pair(key: String): Pair<String, String>? =
        (values[key] as? List<*>)?.let { Pair(it[0].toString(), it[1].toString()) }
}
