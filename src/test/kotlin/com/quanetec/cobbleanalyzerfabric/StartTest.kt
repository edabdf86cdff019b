/*
 * Runs the mod's start-up directly instead of through the shared test base, so each test manages
 * the config file on disk itself. The first test deletes the config, runs onInitialize, and checks
 * the written defaults, the item registry and how bad files are loaded. The second test reads
 * fabric.mod.json from the classpath and checks its id and entry points.
 */
package com.quanetec.cobbleanalyzerfabric

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.quanetec.cobbleanalyzerfabric.config.AnalyzerConfigData
import com.quanetec.cobbleanalyzerfabric.items.ModItems
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class StartTest {
    @Test
    fun `onInitialize writes the default config, registers the four items, a written config is taken, and an empty or broken one keeps the last`() {
        val path = CobbleAnalyzerFabric.config.configPath
        // Deleting the file first makes onInitialize create it, and what it writes must parse back
        // to the default config data.
        Files.deleteIfExists(path)
        CobbleAnalyzerFabric().onInitialize()

        assertEquals(AnalyzerConfigData(), Gson().fromJson(Files.readString(path), AnalyzerConfigData::class.java))
        // Each of the four items must be registered under its own path in the mod's namespace.
        assertEquals(
            listOf(ModItems.GENOME_ANALYZER_ITEM, ModItems.GENOME_ANALYZER_OFF_ITEM, ModItems.BYGONE_GENOME_ANALYZER_ITEM, ModItems.SURVEY_LENS_ITEM),
            listOf("genome_analyzer", "genome_analyzer_off", "genome_analyzer_bygone", "survey_lens")
                .map { class_7923.field_41178.method_10223(CobbleAnalyzerFabric.getIdentifier(it)) }
        )

        writeConfig("""{"maxCharge": 50, "extraInjectorTargets": ["a:b"], "disableLore": true}""")
        // An empty file and a truncated JSON object are each loaded after a good file. Neither one
        // replaces the loaded data, so maxCharge stays 50, not 5.
        writeConfig("")
        writeConfig("""{"maxCharge": 5""")
        assertEquals(AnalyzerConfigData(maxCharge = 50, extraInjectorTargets = listOf("a:b"), disableLore = true), CobbleAnalyzerFabric.config.data)
    }

    @Test
    fun `fabric mod json names the mod's entrypoints`() {
        val json = JsonParser.parseString(javaClass.getResource("/fabric.mod.json")!!.readText()).asJsonObject
        assertEquals(CobbleAnalyzerFabric.MOD_ID, json["id"].asString)
        val entrypoints = json.getAsJsonObject("entrypoints")
        // The first main and first client entry are loaded by class name. Each must implement the
        // matching initializer interface and live in a com.quanetec package.
        val main = Class.forName(entrypoints.getAsJsonArray("main")[0].asString)
        val client = Class.forName(entrypoints.getAsJsonArray("client")[0].asString)
        assertTrue(ModInitializer::class.java.isAssignableFrom(main) && main.packageName.startsWith("com.quanetec"))
        assertTrue(ClientModInitializer::class.java.isAssignableFrom(client) && client.packageName.startsWith("com.quanetec"))
    }
}
