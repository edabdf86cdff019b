/*
 * Exercises the survey lens. Used on a Pokémon, it plays a cartographer sound and sends a header,
 * descriptions of its best stats and a nature line. More best stats are shown as the player's dex
 * fills. The class starts the mod with a 100-species dex target and a 40-tick cooldown, and the
 * formatter checks build PokemonStatFormatter directly.
 */
package com.quanetec.cobbleanalyzerfabric

import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.quanetec.cobbleanalyzerfabric.items.ModItems
import com.quanetec.cobbleanalyzerfabric.utils.PokemonStatFormatter
import net.minecraft.class_2960
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SurveyLensTest : ModTest("""{"dexEntriesForMaxSurveyLens": 100, "surveyLensCooldownTicks": 40}""") {

    @Test
    fun `a survey of a Pokemon, then its cooldown`() {
        val player = player()
        give(player, ModItems.SURVEY_LENS_ITEM)
        val bulbasaur = PokemonEntity(pokemon(31, 20, 5, 30, 12, 28))
        use(player, bulbasaur)

        // With an empty dex only the best stat is described, here HP at 31 as vigor, followed by
        // the nature line.
        assertEquals(listOf(class_2960.method_60654("minecraft:entity.villager.work_cartographer")), player.method_37908().sounds.map { it.id })
        assertEquals(
            listOf(
                "§9Survey of §bBulbasaur's§9 Characteristics §f§l\uD83D\uDD0D",
                "§eBulbasaur§7 shows §eperfect§7 vigor!",
                "§eBulbasaur§7 shows signs of having a §cadamant§7 nature!"
            ),
            player.chat.map { it.string }
        )
        // The cooldown ends at tick 40. After 39 ticks it is still running and the use sends
        // nothing; one more tick lifts it, and the next use adds three lines.
        repeat(39) { player.method_7357().tick() }
        use(player, bulbasaur)
        assertEquals(3, player.chat.size)
        player.method_7357().tick()
        use(player, bulbasaur)
        assertEquals(6, player.chat.size)
    }

    @Test
    fun `the second and third best stats show from 33 and 66 percent of the dex target`() {
        val bulbasaur = PokemonEntity(pokemon(31, 20, 5, 30, 12, 28))
        // With a target of 100, 32 caught gives 3 lines, 33 adds the second-best stat, and 66 adds
        // the third. Each fresh player starts with an empty dex.
        for ((caught, lines) in listOf(32 to 3, 33 to 4, 65 to 4, 66 to 5)) {
            val player = player()
            catch(player, caught)
            give(player, ModItems.SURVEY_LENS_ITEM)
            use(player, bulbasaur)
            assertEquals(lines, player.chat.size, "$caught caught")
            if (caught == 66) {
                // Chat entries 2 and 3 describe SPA 30 and SPE 28, the next highest IVs after HP
                // 31. They sit between the best-stat line and the nature line.
                assertEquals(listOf("§eBulbasaur§7 has §dfantastic§7 mental acuity!", "§eBulbasaur§7 is §avery§7 quick!"), player.chat.subList(2, 4).map { it.string })
            }
        }
    }

    @Test
    fun `its tooltip names the dex target, and disableLore leaves none`() {
        // The last tooltip line names the configured target of 100 and the maximum of three
        // characteristics.
        assertEquals(
            "§8Fill up your §cPokedex §8with up to §6100 Pokémon §8to show up to §63§8 characteristics.",
            tooltip(ModItems.SURVEY_LENS_ITEM).last()
        )
        writeConfig("""{"disableLore": true}""")
        assertEquals(emptyList<String>(), tooltip(ModItems.SURVEY_LENS_ITEM))
    }

    @Test
    fun `stat descriptions by band and template, the clamp of the nth best stat, and the nature line`() {
        // IVs 0, 1, 16, 26, 30 and 31 each give a different description word and colour, and each
        // stat uses its own sentence template.
        val formatter = PokemonStatFormatter(pokemon(0, 1, 16, 26, 30, 31))
        assertEquals(
            listOf(
                "§eBulbasaur§7 shows §4horrible§7 vigor!",
                "§eBulbasaur§7 is §cokay§7 at physical attacks!",
                "§eBulbasaur's§7 skin is §6decently§7 tough!",
                "§eBulbasaur§7 has §agood§7 mental acuity!",
                "§eBulbasaur§7 has §dfantastic§7 mental fortitude!",
                "§eBulbasaur§7 is §eexceptionally§7 quick!"
            ),
            Stats.values().map { formatter.getIVDescriptionText(it) }
        )
        // Out-of-range ranks are clamped: -1 gives the best stat, speed at 31, and 9 gives the
        // worst, HP at 0.
        assertEquals(Stats.SPEED, formatter.getNthBestStat(-1).key)
        assertEquals(Stats.HP, formatter.getNthBestStat(9).key)
        assertEquals("§eBulbasaur§7 shows signs of having a §cadamant§7 nature!", formatter.getNatureDescriptionText())
    }
}
