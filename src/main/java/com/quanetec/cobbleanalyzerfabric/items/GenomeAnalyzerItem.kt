/*
 * Shows a Pokémon's genome analysis when the player uses this item on a PokemonEntity, and spends
 * charge that is kept as item damage. method_7847 checks the item cooldown and then calls
 * analyzePokemon. That method plays a sound and, where field_9236 is false, sends a heading, six
 * IV lines and an overall line from PokemonStatFormatter, starts a cooldown and adds the cost from
 * getDamagePerUseWithDiscount. Once damage reaches the maximum, the stack in that hand is replaced
 * by a genome_analyzer_off item. The companion values read the config once, when the class first
 * loads, and the tooltip's lore depends on the lore and discount switches.
 */
package com.quanetec.cobbleanalyzerfabric.items

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokedex.CaughtCount
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.quanetec.cobbleanalyzerfabric.CobbleAnalyzerFabric
import com.quanetec.cobbleanalyzerfabric.utils.PokemonStatFormatter
import kotlin.math.roundToInt
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3414
import net.minecraft.class_3419
import net.minecraft.class_7923

class GenomeAnalyzerItem(settings: class_1792.class_1793) : class_1792(settings) {
    companion object {
        /**
         * Floored at 1 so that the division in getDamagePerUseWithDiscount never divides by zero
         * and coerceIn below always has a valid upper bound.
         */
        val DEX_ENTRIES_FOR_MAX_DISCOUNT: Int = CobbleAnalyzerFabric.config.data.dexEntriesForMaxAnalyzerDiscount.coerceAtLeast(1)
        /**
         * Per-use cost is clamped to 1..DEX_ENTRIES_FOR_MAX_DISCOUNT. coerceIn would throw if its upper bound
         * were below 1.
         */
        val DAMAGE_PER_USE: Int = CobbleAnalyzerFabric.config.data.chargePerUse.coerceIn(1, DEX_ENTRIES_FOR_MAX_DISCOUNT)
        /**
         * The sound event is built from the id cobblemon:pc.on.
         */
        val useSoundEvent: class_3414 = class_3414.method_47908(class_2960.method_60654("cobblemon:pc.on"))
    }
    // The more Pokémon the player has caught, the less charge each use costs (never below 1)
    fun getDamagePerUseWithDiscount(player: class_1657): Int {
        // With the discount disabled, the clamped base cost is returned whatever the caught count
        // is.
        if (CobbleAnalyzerFabric.config.data.disableDexDiscount) {
            return DAMAGE_PER_USE
        }
        // The caught count comes from the player's Cobblemon Pokédex data, looked up by the
        // player's UUID.
        val caughtCount = Cobblemon.playerDataManager.getPokedexData(player.method_5667()).getGlobalCalculatedValue(CaughtCount)
        // Example: cost 10, 100 entries for the max discount, 40 caught gives ratio 0.4 and round(10 * 0.6) = 6.
        // With 100 or more caught the ratio is 1, the cost is 0, and it is raised to 1.
        val ratio = (caughtCount.toDouble() / DEX_ENTRIES_FOR_MAX_DISCOUNT).coerceIn(0.0, 1.0)
        return (DAMAGE_PER_USE * (1.0 - ratio)).roundToInt().coerceAtLeast(1)
    }
    fun analyzePokemon(analyzerItemStack: class_1799, user: class_1657, targetPokemon: PokemonEntity, hand: class_1268) {

        // The sound runs on both sides and is skipped for a silent user, while everything below it
        // runs only where field_9236 is false.
        if (!user.method_21751()) {
            user.method_37908().method_55116(
                user,
                useSoundEvent,
                class_3419.field_15248,
                1.0F,
                1.0F
            )
        }

        if (!user.method_37908().field_9236) {
            val pokemon = targetPokemon.pokemon
            val formatter = PokemonStatFormatter(pokemon)

            user.method_43496(class_2561.method_43470("§7Analysis of §e" + pokemon.getDisplayName(true).string + "'s§7 Genome §a🧬"))
            user.method_43496(formatter.getHPIVText())
            user.method_43496(formatter.getATKIVText())
            user.method_43496(formatter.getDEFIVText())
            user.method_43496(formatter.getSPATKIVText())
            user.method_43496(formatter.getSPDIVText())
            user.method_43496(formatter.getSPEIVText())
            user.method_43496(formatter.getOverallStatsText())
            // The 5-tick cooldown is set before the infinite-charge return, so it applies even
            // when no charge is spent, and method_7847 checks it to block repeated analyses.
            user.method_7357().method_7906(analyzerItemStack.method_7909(), 5)

            if (CobbleAnalyzerFabric.config.data.infiniteCharge) return
            // Each use adds the discounted cost to the damage; for example, damage 195 with a cost
            // of 6 becomes 201, which passes a maximum of 200.
            analyzerItemStack.method_7974(analyzerItemStack.method_7919() + getDamagePerUseWithDiscount(user))
            // Once fully drained, swap the analyzer for its uncharged form
            if (analyzerItemStack.method_7919() >= analyzerItemStack.method_7936()) {
                // The stack is emptied and the hand is given a fresh item looked up by the
                // genome_analyzer_off id that ModItems registers.
                analyzerItemStack.method_7939(0)
                val replacementAnalyzerItem = class_1799(class_7923.field_41178.method_10223(CobbleAnalyzerFabric.getIdentifier("genome_analyzer_off")), 1)
                user.method_6122(hand, replacementAnalyzerItem)
            }

        }

    }

    override fun method_7847(
        stack: class_1799,
        user: class_1657,
        entity: class_1309,
        hand: class_1268
    ): class_1269? {
        // Analysis is skipped while the item is on cooldown, and the base result is returned in
        // both cases.
        if (!user.method_7357().method_7904(stack.method_7909())) {

            if (entity is PokemonEntity) {
                this.analyzePokemon(stack, user, entity, hand )
            }
        }
        return super.method_7847(stack, user, entity, hand)
    }

    override fun method_7851(
        stack: class_1799,
        context: class_1792.class_9635,
        tooltip: MutableList<class_2561>,
        type: class_1836
    ) {

        // Each config switch returns early but still calls the base method, so the base tooltip
        // lines always follow the custom ones.
        if (CobbleAnalyzerFabric.config.data.disableLore) {
            super.method_7851(stack, context, tooltip, type)
            return
        }
        tooltip.add(class_2561.method_43470("§8A bit of charge is expended each time it's used."))

        if (CobbleAnalyzerFabric.config.data.disableDexDiscount) {
            super.method_7851(stack, context, tooltip, type)
            return
        }
        tooltip.add(class_2561.method_43470("§8Though it seems the amount of charge that's required for each use" ))
        tooltip.add(class_2561.method_43470("§8is dependent on how §cknowledgeable §8the user is." ))

        tooltip.add(class_2561.method_43470(" "))

        tooltip.add(class_2561.method_43470("§8Fill up your §cPokedex §8with up to §6"+CobbleAnalyzerFabric.config.data.dexEntriesForMaxAnalyzerDiscount+" Pokémon §8to gain a discount on the amount of charge used."))
        super.method_7851(stack, context, tooltip, type)
    }
}
