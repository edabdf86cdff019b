/*
 * Exercises the genome analyzer items and the stat formatter through the shared test helpers. Each
 * test builds a player, puts an item in its main hand, and right-clicks a Pokémon entity with
 * `use`. It then reads the player's chat, action bar and item cooldowns, the world's sounds and
 * the stack's damage. The class config is written and the mod started once before all tests, and
 * restored after each one, so a `writeConfig` call only affects its own test.
 */
package com.quanetec.cobbleanalyzerfabric

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Mark
import com.quanetec.cobbleanalyzerfabric.items.ModItems
import com.quanetec.cobbleanalyzerfabric.utils.ChatIcons
import com.quanetec.cobbleanalyzerfabric.utils.PokemonStatFormatter
import net.minecraft.class_1268
import net.minecraft.class_1309
import net.minecraft.class_2960
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/**
 * With this config the analyzer holds 30 charge and spends 20 per use, so a second paid use
 * overdraws it: 20 + 20 = 40 exceeds 30.
 */
class GenomeAnalyzerTest : ModTest("""{"maxCharge": 30, "chargePerUse": 20}""") {

    @Test
    fun `analysis of a Pokemon, its cooldown, and the drain of maxCharge into the off form`() {
        val player = player()
        val stack = give(player, ModItems.GENOME_ANALYZER_ITEM)
        // IVs are HP 31, ATK 20, DEF 5, SPA 30, SPD 12, SPE 28, with speed hyper-trained, so every
        // grade colour and both tags appear in one analysis.
        val bulbasaur = PokemonEntity(pokemon(31, 20, 5, 30, 12, 28, hyperTrained = setOf(Stats.SPEED)))
        use(player, bulbasaur)

        assertEquals(listOf(class_2960.method_60654("cobblemon:pc.on")), player.method_37908().sounds.map { it.id })
        // Each stat line shows IV/31 as a percentage, e.g. 20/31 = 64.52%. The summary adds the
        // six IVs, 31+20+5+30+12+28 = 126 of 6×31 = 186, giving 67.74%. Only HP at 31 gets the
        // Perfect tag, and only hyper-trained speed gets the Hyper-Trained tag.
        assertEquals(
            listOf(
                "§7Analysis of §ebulbasaur's§7 Genome §a🧬",
                "§c§lHP  §e§l→§r §8[§f31/§f31§8] (§3100.00%§8) §8[§e§l✯ Perfect! ✯§r§8]",
                "§4§lATK §e§l→§r §8[§f20/§f31§8] (§c64.52%§8) ",
                "§1§lDEF §e§l→§r §8[§f5/§f31§8] (§416.13%§8) ",
                "§9§lSPA §e§l→§r §8[§f30/§f31§8] (§a96.77%§8) ",
                "§5§lSPD §e§l→§r §8[§f12/§f31§8] (§c38.71%§8) ",
                "§b§lSPE §e§l→§r §8[§f28/§f31§8] (§690.32%§8) §8[§b§l🛡 Hyper-Trained! 🛡§r§8]",
                "§8[§f§lHOVER§8] §7Overall Summary §8[§f126/§f186§8] §8(§f67.74%§8) "
            ),
            player.chat.map { it.string }
        )
        // maxCharge becomes the item's max damage, and the spent charge is kept as stack damage.
        assertEquals(30, stack.method_7936())
        assertEquals(20, stack.method_7919())

        // A use right away is blocked by the cooldown, so chat keeps its 8 lines.
        use(player, bulbasaur)
        assertEquals(8, player.chat.size)
        // Five ticks are enough for the cooldown to lapse. The third use sends 8 more lines, and
        // because its cost would take damage to 40, past the 30 maximum, the main hand ends up
        // holding the off analyzer while the old stack is emptied to count 0.
        repeat(5) { player.method_7357().tick() }
        use(player, bulbasaur)
        assertEquals(16, player.chat.size)
        assertEquals(ModItems.GENOME_ANALYZER_OFF_ITEM, player.hands.getValue(class_1268.field_5808).method_7909())
        assertEquals(0, stack.count)
    }

    @Test
    fun `the dex discount lowers the cost, never below 1, unless disabled`() {
        val player = player()
        val analyzer = ModItems.GENOME_ANALYZER_ITEM
        // With an empty dex the cost is the full chargePerUse of 20. 100 caught species halve it
        // to 10, 300 bring it to the floor of 1, and disableDexDiscount restores 20 whatever the
        // dex holds.
        assertEquals(20, analyzer.getDamagePerUseWithDiscount(player))
        catch(player, 100)
        assertEquals(10, analyzer.getDamagePerUseWithDiscount(player))
        catch(player, 300)
        assertEquals(1, analyzer.getDamagePerUseWithDiscount(player))
        writeConfig("""{"maxCharge": 30, "chargePerUse": 20, "disableDexDiscount": true}""")
        assertEquals(20, analyzer.getDamagePerUseWithDiscount(player))
    }

    @Test
    fun `infiniteCharge drains nothing but still cools down`() {
        // With infiniteCharge the stack damage stays 0, yet the item still goes on cooldown.
        writeConfig("""{"maxCharge": 30, "chargePerUse": 20, "infiniteCharge": true}""")
        val player = player()
        val stack = give(player, ModItems.GENOME_ANALYZER_ITEM)
        use(player, PokemonEntity(pokemon(1, 2, 3, 4, 5, 6)))
        assertEquals(0, stack.method_7919())
        assertTrue(player.method_7357().method_7904(ModItems.GENOME_ANALYZER_ITEM))
    }

    @Test
    fun `the off and bygone analyzers give their hint on the server only, and nothing happens off a Pokemon`() {
        // Each unusable analyzer is tried by two players. A server-side player gets the item's
        // hint in the action bar; a client-side player, whose world flag is true, gets nothing.
        for ((item, hint) in mapOf(
            ModItems.GENOME_ANALYZER_OFF_ITEM to "The display seems empty... It must be out of charge.",
            ModItems.BYGONE_GENOME_ANALYZER_ITEM to "It's far too broken to use in its current state. It needs to be repaired."
        )) {
            val server = player()
            give(server, item)
            use(server, PokemonEntity(pokemon(1, 2, 3, 4, 5, 6)))
            assertEquals(listOf(hint), server.actionBar.map { it.string })
            val client = player(clientSide = true)
            give(client, item)
            use(client, PokemonEntity(pokemon(1, 2, 3, 4, 5, 6)))
            assertEquals(emptyList<Any>(), client.actionBar)
        }
        // Every item of the mod, used on a living entity that is not a Pokémon, sends no message,
        // plays no sound, spends no charge and starts no cooldown.
        for (item in listOf(ModItems.GENOME_ANALYZER_ITEM, ModItems.GENOME_ANALYZER_OFF_ITEM, ModItems.BYGONE_GENOME_ANALYZER_ITEM, ModItems.SURVEY_LENS_ITEM)) {
            val player = player()
            val stack = give(player, item)
            use(player, class_1309())
            assertTrue(player.chat.isEmpty() && player.actionBar.isEmpty() && player.method_37908().sounds.isEmpty())
            assertEquals(0, stack.method_7919())
            assertTrue(!player.method_7357().method_7904(item))
        }
    }

    @Test
    fun `tooltips, and what disableLore and disableDexDiscount leave of them`() {
        // The full analyzer has five tooltip lines, the fifth naming the 200-species dex goal.
        // disableDexDiscount cuts this to the single charge line, and disableLore empties the
        // tooltips of all three analyzers.
        assertEquals(5, tooltip(ModItems.GENOME_ANALYZER_ITEM).size)
        assertTrue(tooltip(ModItems.GENOME_ANALYZER_ITEM)[4].contains("§6200 Pokémon"))
        assertEquals(listOf("§8It's out of charge."), tooltip(ModItems.GENOME_ANALYZER_OFF_ITEM))
        assertEquals(listOf("§8Could be of use if repaired."), tooltip(ModItems.BYGONE_GENOME_ANALYZER_ITEM))
        writeConfig("""{"disableDexDiscount": true}""")
        assertEquals(listOf("§8A bit of charge is expended each time it's used."), tooltip(ModItems.GENOME_ANALYZER_ITEM))
        writeConfig("""{"disableLore": true}""")
        for (item in listOf(ModItems.GENOME_ANALYZER_ITEM, ModItems.GENOME_ANALYZER_OFF_ITEM, ModItems.BYGONE_GENOME_ANALYZER_ITEM)) {
            assertEquals(emptyList<String>(), tooltip(item))
        }
    }

    @Test
    fun `grade colours, percentages and tags`() {
        val formatter = PokemonStatFormatter(pokemon(31, 31, 0, 0, 0, 0, hyperTrained = setOf(Stats.ATTACK)))
        // Both ends of every band are checked: 0–10 dark red, 11–21 red, 22–28 gold, 29–30 green,
        // and 31 dark aqua.
        assertEquals(
            listOf("§4", "§4", "§c", "§c", "§6", "§6", "§a", "§a", "§3"),
            listOf(0, 10, 11, 21, 22, 28, 29, 30, 31).map { formatter.getIVGradeColor(it) }
        )
        // 22/31 × 100 = 70.96774. The expected string is built with String.format in the default
        // locale, so the check does not depend on the decimal separator.
        assertEquals(String.format("%.2f", 70.96774f), formatter.getIVPercentage(22))
        // The total is 31+31 = 62 of 186, which is 33.33%.
        assertEquals(String.format("%.2f", 33.333332f), formatter.getTotalIVsPercentage())
        // HP at 31 gets Perfect, hyper-trained attack gets Hyper-Trained, and defence, with
        // neither, gets an empty string.
        assertEquals("§8[§e§l✯ Perfect! ✯§r§8]", formatter.getIVExtraText(Stats.HP))
        assertEquals("§8[§b§l🛡 Hyper-Trained! 🛡§r§8]", formatter.getIVExtraText(Stats.ATTACK))
        assertEquals("", formatter.getIVExtraText(Stats.DEFENCE))
    }

    @Test
    fun `the hover text of a shiny Pokemon with marks and of a plain one`() {
        // The hover text gives the IVs joined by slashes, then gender, shiny, ability and nature.
        // When marks are present, a Marks heading follows with one line per mark, pairing the icon
        // looked up by the name's part after "cobblemon." with the full name.
        val marked = pokemon(1, 2, 3, 4, 5, 6, shiny = true, marks = setOf(Mark("cobblemon.mark_alpha"), Mark("cobblemon.mark_rare")))
        val icons = ChatIcons.MARKS.iconMap
        assertEquals(
            "§7IVs §e§l→§r §f1/2/3/4/5/6\n§7Gender §e§l→§r §d♀ Female\n§7Shiny §e§l→§r §aYes\n" +
                "§7Ability §e§l→§r overgrow\n§7Nature §e§l→§r §aAdamant\n§7Marks §e§l→§r\n" +
                "${icons["mark_alpha"]} - cobblemon.mark_alpha\n${icons["mark_rare"]} - cobblemon.mark_rare",
            PokemonStatFormatter(marked).getOverallStatsText().hoverText
        )
        // A plain Pokémon shows a red No for shiny and ends at the nature line, with no Marks
        // section.
        assertEquals(
            "§7IVs §e§l→§r §f1/2/3/4/5/6\n§7Gender §e§l→§r §d♀ Female\n§7Shiny §e§l→§r §cNo\n" +
                "§7Ability §e§l→§r overgrow\n§7Nature §e§l→§r §aAdamant",
            PokemonStatFormatter(pokemon(1, 2, 3, 4, 5, 6)).getOverallStatsText().hoverText
        )
    }
}
