/*
 * Represents a broken analyzer that never analyzes. Using it on a Pokémon entity only sends a
 * repair notice, other entities get nothing extra, and the base result is returned either way. Its
 * tooltip adds one lore line unless the config disables lore.
 */
package com.quanetec.cobbleanalyzerfabric.items

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.quanetec.cobbleanalyzerfabric.CobbleAnalyzerFabric
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561

class BygoneGenomeAnalyzerItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7847(stack: class_1799, user: class_1657, entity: class_1309, hand: class_1268): class_1269? {
        if (entity is PokemonEntity) {
            // The notice goes out only where field_9236 is false, and passing true shows it as an
            // overlay rather than as a chat line.
            if (!user.method_37908().field_9236) {
                user.method_7353(class_2561.method_43470("It's far too broken to use in its current state. It needs to be repaired."), true)
            }
        }

        return super.method_7847(stack, user, entity, hand)
    }

    override fun method_7851(stack: class_1799, context: class_1792.class_9635, tooltip: MutableList<class_2561>, type: class_1836) {
        if (CobbleAnalyzerFabric.config.data.disableLore) {
            super.method_7851(stack, context, tooltip, type)
            return
        }
        tooltip.add(class_2561.method_43470("§8Could be of use if repaired."))

        super.method_7851(stack, context, tooltip, type)
    }
}
