/*
 * Sets up the mod at game load. onInitialize loads the JSON config into the shared companion
 * config, registers items and item groups, and then, unless loot injection is disabled, hooks loot
 * table loading. The hook compares each table's key with the configured extra targets plus, unless
 * overridden, five built-in tables, and adds one pool carrying the Bygone Genome Analyzer to each
 * match. The config is loaded first because every later step reads config.data.
 */
package com.quanetec.cobbleanalyzerfabric

import com.quanetec.cobbleanalyzerfabric.config.AnalyzerConfig
import com.quanetec.cobbleanalyzerfabric.items.ModItemGroups
import com.quanetec.cobbleanalyzerfabric.items.ModItems
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.loot.v3.LootTableEvents
import net.minecraft.class_141
import net.minecraft.class_219
import net.minecraft.class_2960
import net.minecraft.class_44
import net.minecraft.class_55
import net.minecraft.class_5662
import net.minecraft.class_77

class CobbleAnalyzerFabric : ModInitializer {

    companion object {
        const val MOD_ID = "cobbleanalyzerfabric"

        /**
         * One instance shared by the whole mod; it holds default values until onInitialize calls
         * load.
         */
        val config: AnalyzerConfig = AnalyzerConfig()

        /**
         * Builds an identifier from MOD_ID and path, so callers pass only the path part.
         */
        fun getIdentifier(path: String): class_2960 {
            return class_2960.method_60655(MOD_ID, path)
        }
    }


    override fun onInitialize() {
        config.load()
        ModItems.init()
        ModItemGroups.init()

        // Logic for automatically injecting the Bygone Genome Analyzer into the configured loot tables.
        if (!config.data.disableLootInjection) {
            // The disable flag is read only once, at initialization, while this lambda runs for
            // each loot table being modified and rebuilds the target list on every call.
            LootTableEvents.MODIFY.register { key, tableBuilder, _, _ ->

                val injectorTables: MutableList<class_2960> = config.data.extraInjectorTargets.map { class_2960.method_60654(it) }.toMutableList()

                // With overrideDefaultInjectors set, only extraInjectorTargets count, so an empty
                // extra list then matches no table.
                if (!config.data.overrideDefaultInjectors) {
                    injectorTables.addAll(
                        listOf(
                            class_2960.method_60655("cobblemon", "ruins/common/gimmi_tower_deserted"),
                            class_2960.method_60655("cobblemon", "ruins/common/fallen_statue_ruins"),
                            class_2960.method_60655("cobblemon", "ruins/gilded_chests/ruins"),
                            class_2960.method_60655("cobblemon", "ruins/uncommon/fallen_statue_ruins"),
                            class_2960.method_60655("minecraft", "chests/ancient_city")
                        )
                    )
                }

                // Only modify the loot table if it's one we've registered.
                if (injectorTables.any { it == key.method_29177() }) {
                    // Builds the pool that yields ModItems.BYGONE_GENOME_ANALYZER_ITEM,
                    // conditioned on config.data.bygoneTabletRarity (0.07f unless the config file
                    // sets another value).
                    val poolBuilder = class_55.class_56()
                        .method_352(class_44.method_32448(1.0f))
                        .conditionally(
                            class_219.method_932(
                                config.data.bygoneTabletRarity
                            ).build()
                        )
                        .apply(class_141.method_621(class_5662.method_32462(1.0f, 1.0f)).method_515())
                        .method_351(class_77.method_411(ModItems.BYGONE_GENOME_ANALYZER_ITEM))

                    // Adds the pool to the builder of the matched table; tables that don't match
                    // are left untouched.
                    tableBuilder.method_336(poolBuilder)
                }
            }
        }
    }
}
