/*
 * Checks that the mod injects the bygone analyzer into chest loot and registers its creative tab.
 * Loading a table fires every registered MODIFY listener on a fresh builder and returns the pools
 * they added. The class starts the mod with bygoneTabletRarity 0.25, and any test that rewrites
 * the config has it restored afterwards.
 */
package com.quanetec.cobbleanalyzerfabric

import com.quanetec.cobbleanalyzerfabric.items.ModItems
import net.fabricmc.fabric.api.loot.v3.LootTableEvents
import net.minecraft.class_141
import net.minecraft.class_1761
import net.minecraft.class_219
import net.minecraft.class_2960
import net.minecraft.class_44
import net.minecraft.class_52
import net.minecraft.class_5321
import net.minecraft.class_5662
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LootAndTabTest : ModTest("""{"bygoneTabletRarity": 0.25}""") {

    /** Loads a table as the host does, firing MODIFY, and gives the pools then added. */
    private fun load(table: String) = class_52.class_53().also { builder ->
        LootTableEvents.MODIFY.listeners.forEach { it.modifyLootTable(class_5321(class_2960.method_60654(table)), builder, null, null) }
    }.pools

    @Test
    fun `the bygone analyzer is added as its own pool to the built-in tables`() {
        for (table in listOf(
            "cobblemon:ruins/common/gimmi_tower_deserted", "cobblemon:ruins/common/fallen_statue_ruins", "cobblemon:ruins/gilded_chests/ruins",
            "cobblemon:ruins/uncommon/fallen_statue_ruins", "minecraft:chests/ancient_city"
        )) {
            // Each built-in table gains exactly one pool. That pool has one roll, passes with the
            // 0.25 chance from the config, sets the count to exactly 1, and holds only the bygone
            // analyzer.
            val pool = load(table).single()
            assertEquals(class_44(1f), pool.rolls)
            assertEquals(listOf(class_219(0.25f)), pool.conditions)
            assertEquals(listOf(class_141(class_5662(1f, 1f))), pool.functions)
            assertEquals(listOf(ModItems.BYGONE_GENOME_ANALYZER_ITEM), pool.entries.map { it.item })
        }
        // simple_dungeon is not a built-in target, so it gains nothing until it is named in
        // extraInjectorTargets.
        assertEquals(0, load("minecraft:chests/simple_dungeon").size)
    }

    @Test
    fun `extraInjectorTargets, overrideDefaultInjectors and disableLootInjection`() {
        // Extra targets are added to the built-in ones. overrideDefaultInjectors makes them
        // replace the built-in ones instead, so ancient_city loses its pool.
        writeConfig("""{"extraInjectorTargets": ["minecraft:chests/simple_dungeon"]}""")
        assertEquals(1, load("minecraft:chests/simple_dungeon").size)
        assertEquals(1, load("minecraft:chests/ancient_city").size)
        writeConfig("""{"extraInjectorTargets": ["minecraft:chests/simple_dungeon"], "overrideDefaultInjectors": true}""")
        assertEquals(1, load("minecraft:chests/simple_dungeon").size)
        assertEquals(0, load("minecraft:chests/ancient_city").size)

        // Starting the mod again with disableLootInjection must register no further listener, so
        // the listener count stays unchanged.
        val listeners = LootTableEvents.MODIFY.listeners.size
        startMod("""{"disableLootInjection": true}""")
        assertEquals(listeners, LootTableEvents.MODIFY.listeners.size)
    }

    @Test
    fun `the creative tab`() {
        // The tab is looked up by id in the item group registry, where an unknown id throws. Its
        // entries come from running its collector against an empty list, so the asserted order is
        // the order in which the items are added.
        val tab = class_7923.field_44687.method_10223(CobbleAnalyzerFabric.getIdentifier("cobble_analyzer_items"))
        val entries = class_1761.class_7704().also { tab.entryCollector.accept(class_1761.class_8128(), it) }
        assertEquals("Cobble Analyzer Items", tab.name.string)
        assertEquals(ModItems.BYGONE_GENOME_ANALYZER_ITEM, tab.icon.get().method_7909())
        assertEquals(
            listOf(ModItems.GENOME_ANALYZER_OFF_ITEM, ModItems.GENOME_ANALYZER_ITEM, ModItems.BYGONE_GENOME_ANALYZER_ITEM, ModItems.SURVEY_LENS_ITEM),
            entries.items
        )
    }
}
