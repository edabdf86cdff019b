/*
 * Gives a lens item that, when used on a PokemonEntity, plays a sound and sends the user text
 * lines about that Pokémon's stats and nature. The entity-use override checks a per-item state on
 * method_7357 and the target's type, then calls analyzePokemon. analyzePokemon reveals one to
 * three best stats, depending on the player's caught count relative to a configured target. It
 * then records surveyLensCooldownTicks on that same method_7357 object. The tooltip override
 * explains this unless lore is disabled.
 */
package com.quanetec.cobbleanalyzerfabric.items

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokedex.CaughtCount
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.quanetec.cobbleanalyzerfabric.CobbleAnalyzerFabric
import com.quanetec.cobbleanalyzerfabric.utils.PokemonStatFormatter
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
import kotlin.math.roundToInt

class SurveyLensItem(settings: class_1792.class_1793) : class_1792(settings) {
    companion object {
        /**
         * Built once from the minecraft namespace path entity.villager.work_cartographer and
         * reused for every survey.
         */
        val useSoundEvent: class_3414 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.villager.work_cartographer"))
    }

    override fun method_7847(stack: class_1799, user: class_1657, entity: class_1309, hand: class_1268): class_1269? {
        // analyzePokemon later passes the configured cooldown to the same method_7357 object
        // queried here, so a lens that is still cooling down does nothing. Non-Pokémon targets are
        // ignored, and the super result is returned either way.
        if (!user.method_7357().method_7904(stack.method_7909())  && entity is PokemonEntity) {

            analyzePokemon(stack, user, entity, hand)
        }
        return super.method_7847(stack, user, entity, hand)
    }

    fun analyzePokemon(stack: class_1799, user: class_1657, pokemonEntity: PokemonEntity, hand: class_1268) {
        // Add a "magnifying" sound (with parameters to increase its volume!)
        if (!user.method_21751()) {
            user.method_37908().method_55116(
                user, useSoundEvent, class_3419.field_15248,
                1.3f, 1.0f
            )
        }
        // The sound is issued before this check, but messages and the cooldown come only from the
        // branch where field_9236 is false.
        if (!user.method_37908().field_9236) {
            // The divisor is floored at 1, so a target of 0 cannot divide by zero. For example,
            // 150 caught against a target of 300 gives 0.5, which becomes 50 and shows two stats.
            // 400 caught is clamped to 1.0, which becomes 100.
            val pokemon = pokemonEntity.pokemon
            // Share of the configured dex target the player has caught, as a percentage
            val caughtPercent = ((Cobblemon.playerDataManager.getPokedexData(user.method_5667()).getGlobalCalculatedValue(
                CaughtCount
            ).toFloat() / CobbleAnalyzerFabric.config.data.dexEntriesForMaxSurveyLens.coerceAtLeast(1)).coerceIn(0f, 1f) * 100).roundToInt()

            val pokemonFormatter = PokemonStatFormatter(pokemon)

            user.method_43496(
                class_2561.method_43470(
                    "§9Survey of §b${pokemonFormatter.getCapitalizedSpeciesName()}'s§9 Characteristics §f§l\uD83D\uDD0D"
                )
            )
            user.method_43496(
                class_2561.method_43470(
                    pokemonFormatter.getIVDescriptionText(pokemonFormatter.getNthBestStat(0).key)
                )
            )
            // Stats ranked 0, 1 and 2 unlock at 0, 33 and 66 percent, which matches the tooltip's
            // up to 3.
            if (caughtPercent >= 33) {
                user.method_43496(
                    class_2561.method_43470(
                        pokemonFormatter.getIVDescriptionText(pokemonFormatter.getNthBestStat(1).key)
                    )
                )
            }
            if (caughtPercent >= 66) {
                user.method_43496(
                    class_2561.method_43470(
                        pokemonFormatter.getIVDescriptionText(pokemonFormatter.getNthBestStat(2).key)
                    )
                )
            }
            user.method_43496(
                class_2561.method_43470(pokemonFormatter.getNatureDescriptionText())
            )
            user.method_7357().method_7906(stack.method_7909(), CobbleAnalyzerFabric.config.data.surveyLensCooldownTicks)
        }
    }

    override fun method_7851(stack: class_1799, context: class_1792.class_9635, tooltip: MutableList<class_2561>, type: class_1836) {
        // With disableLore set, only the inherited tooltip lines are added.
        if (CobbleAnalyzerFabric.config.data.disableLore) {
            super.method_7851(stack, context, tooltip, type)
            return
        }

        tooltip.add(class_2561.method_43470("§8A magnifying lens that can reveal a Pokémon's §ebest characteristic§8."))

        tooltip.add(class_2561.method_43470("§8The more knowledgeable you are about Pokémon the more you"))

        tooltip.add(class_2561.method_43470("§8might uncover about your subject..."))

        // Empty line
        tooltip.add(class_2561.method_43470(" "))

        // The shown count reads the same config value used as the divisor in analyzePokemon.
        tooltip.add(class_2561.method_43470("§8Fill up your §cPokedex §8with up to §6${CobbleAnalyzerFabric.config.data.dexEntriesForMaxSurveyLens} Pokémon §8to show up to §63§8 characteristics."))
        super.method_7851(stack, context, tooltip, type)
    }
}
