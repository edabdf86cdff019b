/*
 * Represents the drained analyzer that GenomeAnalyzerItem puts in the player's hand once its
 * charge runs out. Using it on a Pokémon entity only sends an out-of-charge notice, and its
 * tooltip adds one lore line unless lore is disabled. Both overrides finish with the base call.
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

class GenomeAnalyzerOffItem(settings: class_1792.class_1793) : class_1792(settings) {
    override fun method_7847(stack: class_1799, user: class_1657, entity: class_1309, hand: class_1268): class_1269? {
        if (entity is PokemonEntity) {
            // The notice is sent only where field_9236 is false, as an overlay message rather than
            // in chat.
            if (!user.method_37908().field_9236) {
                user.method_7353(class_2561.method_43470("The display seems empty... It must be out of charge."), true)
            }
        }

        return super.method_7847(stack, user, entity, hand)
    }

    override fun method_7851(stack: class_1799, context: class_1792.class_9635, tooltip: MutableList<class_2561>, type: class_1836) {
        if (CobbleAnalyzerFabric.config.data.disableLore) {
            super.method_7851(stack, context, tooltip, type)
            return
        }
        tooltip.add(class_2561.method_43470("§8It's out of charge."))

        super.method_7851(stack, context, tooltip, type)
    }
}
