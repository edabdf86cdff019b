/*
 * Keeps the mod's settings as one AnalyzerConfigData mirrored in a pretty-printed JSON file in the
 * Fabric config directory. load replaces data from the file, or writes the defaults when the file
 * is missing, and save serializes the current data. Both are synchronized on the instance, so they
 * never interleave.
 */
package com.quanetec.cobbleanalyzerfabric.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import net.fabricmc.loader.api.FabricLoader
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardOpenOption

class AnalyzerConfig {
    val configPath: Path = FabricLoader.getInstance().configDir.resolve("cobbleanalyzerfabric.config.json")
    var data: AnalyzerConfigData = AnalyzerConfigData()
        private set

    val gson: Gson = GsonBuilder().setPrettyPrinting().create()

    @Synchronized fun load() {
        try {
            if (Files.exists(configPath)) {
                Files.newBufferedReader(configPath).use { reader ->
                    data = gson.fromJson(reader, AnalyzerConfigData::class.java) ?: data
                }
            } else {
                // Calls save while still holding the lock, which works because JVM monitors are
                // reentrant; on first run this creates the file with the defaults.
                save()
            }
        } catch (e: IOException) {
            // On a read error, a syntax error or an empty file, data keeps its previous value.
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun save() {
        try {
            // Ensure the parent directory exists
            if (configPath.parent != null) {
                if (Files.notExists(configPath.parent)) {
                    Files.createDirectories(configPath.parent)
                }
            }

            // CREATE plus TRUNCATE_EXISTING rewrites the whole file, so no stale tail from a
            // longer earlier file remains.
            Files.newBufferedWriter(configPath,  StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING).use { writer ->
                gson.toJson(data, writer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
