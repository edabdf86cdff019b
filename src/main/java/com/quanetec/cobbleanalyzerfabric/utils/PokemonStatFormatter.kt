/*
 * Turns one Pokemon's IVs, nature, gender, shiny flag, ability and marks into §-coded strings. The
 * constructor reads the six IVs into fields, sums them and sorts the IV entries from high to low.
 * The per-stat line builders read those cached fields, while the description methods read
 * pokemon.ivs again. Each line builder combines getIVGradeColor, getIVPercentage and
 * getIVExtraText into one class_5250. getOverallStatsText builds a single summary line and puts
 * the details in its hover text.
 */
package com.quanetec.cobbleanalyzerfabric.utils

import com.cobblemon.mod.common.api.pokemon.stats.Stat
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.api.text.onHover
import com.cobblemon.mod.common.pokemon.Gender
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_2561
import net.minecraft.class_5250

class PokemonStatFormatter(
    val pokemon: Pokemon
) {
    val hpIV = pokemon.ivs.getOrDefault(Stats.HP)
    val atkIV = pokemon.ivs.getOrDefault(Stats.ATTACK)
    val spAtkIV = pokemon.ivs.getOrDefault(Stats.SPECIAL_ATTACK)
    val defIV = pokemon.ivs.getOrDefault(Stats.DEFENCE)
    val spDefIV = pokemon.ivs.getOrDefault(Stats.SPECIAL_DEFENCE)
    val speIV = pokemon.ivs.getOrDefault(Stats.SPEED)

    /**
     * The highest possible total is 6 × 31 = 186, which is the divisor used by
     * getTotalIVsPercentage.
     */
    val totalIVs = hpIV + atkIV + spAtkIV + defIV + spDefIV + speIV

    // Highest IV first
    val sortedStats = pokemon.ivs.sortedBy { -it.value }

    /**
     * Clamps n into 0..5, so -3 returns the best entry and 9 returns the sixth. sortedBy is
     * stable, so tied IVs keep the order in which pokemon.ivs iterates them.
     */
    fun getNthBestStat(n: Int): Map.Entry<Stat, Int> {
        val nth = n.coerceIn(0, 5)
        return sortedStats[nth]
    }

    /**
     * Scales against the per-stat maximum of 31, so an IV of 15 gives 48.39. String.format uses
     * the default locale, so the decimal separator can be a comma.
     */
    fun getIVPercentage(iv: Int): String {
        return String.format("%.2f", (iv.toFloat() / 31f) * 100)
    }
    /**
     * For example, a total of 93 gives 93 / 186 × 100 = 50.00.
     */
    fun getTotalIVsPercentage(): String {
        return String.format("%.2f", (totalIVs.toFloat() / 186F) * 100)
    }

    /**
     * Returns a § colour code. The else branch covers 31 and also any value outside 0..30, such as
     * a negative one.
     */
    fun getIVGradeColor(iv: Int): String {
        return when(iv) {
            in 0..10 -> "§4" // Very Bad
            in 11..21 -> "§c" // Meh
            in 22..28 -> "§6" // Decent
            in 29..30 -> "§a" // Good
            else -> "§3" // Perfect
        }
    }

    /**
     * Only the first character is title-cased, using the default locale, and the rest is kept as
     * is. An empty name comes back unchanged.
     */
    fun getCapitalizedSpeciesName(): String {
        val name = pokemon.species.name
        return if (name.isNotEmpty()) {
            name[0].let { if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString() } +
            name.substring(1)
        } else name
    }

    fun getNatureDescriptionText(): String {
        // Every "nature." substring is removed from the string that method_12832 returns, not just
        // a leading one.
        val natureNameString = pokemon.nature.name.method_12832().replace("nature.", "")

        return "§e${getCapitalizedSpeciesName()}§7 shows signs of having a §c$natureNameString§7 nature!"
    }

    /**
     * Fills a per-stat template in which %1 becomes the yellow species name, %2 an adjective and
     * %3 an adverb. For example, a Speed IV of 30 yields the species name followed by "§7 is
     * §damazingly§7 quick!". Any other stat, or an IV outside 0..31, throws.
     */
    fun getIVDescriptionText(stat: Stat): String {
        val text = when(stat) {
            Stats.ATTACK -> "%1§7 is %2§7 at physical attacks!"
            Stats.SPECIAL_ATTACK -> "%1§7 has %2§7 mental acuity!"
            Stats.DEFENCE -> "%1's§7 skin is %3§7 tough!"
            Stats.SPECIAL_DEFENCE -> "%1§7 has %2§7 mental fortitude!"
            Stats.SPEED -> "%1§7 is %3§7 quick!"
            Stats.HP -> "%1§7 shows %2§7 vigor!"
            else -> throw Exception("This should never be thrown idfk how it did.")
        }

        // These bands (0, 1–15, 16–25, 26–29, 30, 31) differ from the ones in getIVGradeColor, so
        // the colour in a stat line and the word chosen here need not agree.
        val ivAdjective = when(pokemon.ivs.getOrDefault(stat)) {
            0 -> "§4horrible"
            in 1..15 -> "§cokay"
            in 16..25 -> "§6decent"
            in 26..29 -> "§agood"
            30 -> "§dfantastic"
            31 -> "§eperfect"
            else -> throw Exception("This should never be thrown idfk how it did.")
        }

        val ivAdverb = when(pokemon.ivs.getOrDefault(stat)) {
            0 -> "§4not at all" // Horrible
            in 1..15 -> "§cnot very" // okay
            in 16..25 -> "§6decently" // decent
            in 26..29 -> "§avery"
            30 -> "§damazingly"
            31 -> "§eexceptionally"
            else -> throw Exception("This should never be thrown idfk how it did.")
        }

        return text.replace("%1", "§e${getCapitalizedSpeciesName()}")
            .replace("%2", ivAdjective).replace("%3", ivAdverb)
    }

    fun getIVExtraText(stat: Stat): String {
        // Hyper-training is checked first, so a hyper-trained 31 shows the shield badge rather
        // than the Perfect one. With neither, the empty string leaves the caller's line ending in
        // a space.
        if (pokemon.ivs.isHyperTrained(stat)) {
            return "§8[§b§l🛡 Hyper-Trained! 🛡§r§8]"
        } else if (pokemon.ivs.getOrDefault(stat) == 31) {
            return "§8[§e§l✯ Perfect! ✯§r§8]"
        }

        return ""
    }

    /**
     * Each of the six line builders reads its cached field and differs only in label colour, label
     * and stat.
     */
    fun getHPIVText(): class_5250 {
        return class_2561.method_43470("§c§lHP  §e§l→§r §8[§f$hpIV/§f31§8] (${getIVGradeColor(hpIV)}${getIVPercentage(hpIV)}%§8) ${getIVExtraText(Stats.HP)}")
    }

    fun getATKIVText(): class_5250 {
        return class_2561.method_43470("§4§lATK §e§l→§r §8[§f$atkIV/§f31§8] (${getIVGradeColor(atkIV)}${getIVPercentage(atkIV)}%§8) ${getIVExtraText(
            Stats.ATTACK)}")
    }

    fun getSPATKIVText(): class_5250 {
        return class_2561.method_43470("§9§lSPA §e§l→§r §8[§f$spAtkIV/§f31§8] (${getIVGradeColor(spAtkIV)}${getIVPercentage(spAtkIV)}%§8) ${getIVExtraText(Stats.SPECIAL_ATTACK)}")
    }

    fun getDEFIVText(): class_5250 {
        return class_2561.method_43470("§1§lDEF §e§l→§r §8[§f$defIV/§f31§8] (${getIVGradeColor(defIV)}${getIVPercentage(defIV)}%§8) ${getIVExtraText(Stats.DEFENCE)}")
    }

    fun getSPDIVText(): class_5250 {
        return class_2561.method_43470("§5§lSPD §e§l→§r §8[§f$spDefIV/§f31§8] (${getIVGradeColor(spDefIV)}${getIVPercentage(spDefIV)}%§8) ${getIVExtraText(Stats.SPECIAL_DEFENCE)}")
    }

    fun getSPEIVText(): class_5250 {
        return class_2561.method_43470("§b§lSPE §e§l→§r §8[§f$speIV/§f31§8] (${getIVGradeColor(speIV)}${getIVPercentage(speIV)}%§8) ${getIVExtraText(Stats.SPEED)}")
    }

    fun getOverallStatsText(): class_5250 {
        var markIconsText = ""

        // The bracket also opens for a shiny Pokemon with no marks, which gives an empty bracket
        // pair. Each icon key is the text after the last dot of the mark's name.
        if (pokemon.marks.isNotEmpty() || pokemon.shiny) {
            markIconsText = "§8[ §r"
            pokemon.marks.forEach {
                markIconsText += ChatIcons.MARKS.iconMap[it.name.split(".").last()]
            }
            markIconsText += " §8]"
        }


        // This covers all three Gender constants, so the when expression needs no else branch.
        val genderString = when (pokemon.gender) {
            Gender.FEMALE -> "§d♀ Female"
            Gender.GENDERLESS -> "§7⚪ Genderless"
            Gender.MALE -> "§3♂ Male"
        }

        // Despite its name, this string holds the shiny answer plus the ability and the nature
        // with its first letter title-cased. When marks exist, it also ends with a Marks header
        // that the loop below fills in.
        val shinyString = (if (pokemon.shiny) "§aYes\n"
        else "§cNo\n") +
                "§7Ability §e§l→§r ${pokemon.ability.name}\n" +
                "§7Nature §e§l→§r §a${pokemon.nature.name.method_12832().replace("nature.", "").replaceFirstChar { if (it.isLowerCase()) it.titlecase(java.util.Locale.getDefault()) else it.toString() }}" + (
                if (pokemon.marks.size > 0) "\n§7Marks §e§l→§r\n"
                else ""
                )

        val compiledStats = "§8[§f§lHOVER§8] " +
                "§7Overall Summary " +
                "§8[§f$totalIVs/§f186§8] " +
                "§8(§f${getTotalIVsPercentage()}%§8) " +
                markIconsText

        // The IVs are listed as HP/ATK/DEF/SPA/SPD/SPE, which is not the order of the fields
        // above.
        var hoverText = "§7IVs §e§l→§r §f$hpIV/$atkIV/$defIV/$spAtkIV/$spDefIV/$speIV\n" +
                "§7Gender §e§l→§r $genderString\n" +
                "§7Shiny §e§l→§r $shinyString"
        // A newline follows every mark except the last, so the hover text does not end in a blank
        // line.
        pokemon.marks.forEachIndexed { idx, mark ->
            hoverText += "${ChatIcons.MARKS.iconMap[mark.name.split(".").last()]} - ${mark.getName().string}${
                if (idx >= pokemon.marks.size - 1) ""
                else "\n"
            }"
        }

        // The visible text is compiledStats, and hoverText is attached to it through onHover.
        return class_2561.method_43470(compiledStats).onHover(hoverText)
    }
}
