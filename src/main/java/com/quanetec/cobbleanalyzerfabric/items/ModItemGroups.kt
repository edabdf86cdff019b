/*
 * Registers one creative item group under the id cobble_analyzer_items, with the bygone analyzer
 * as its icon and the four ModItems entries in the listed order. The group is built and registered
 * when the object is first accessed, and init has no body, so calling it only triggers that setup.
 */
package com.quanetec.cobbleanalyzerfabric.items

import com.quanetec.cobbleanalyzerfabric.CobbleAnalyzerFabric
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup
import net.minecraft.class_1761
import net.minecraft.class_2378
import net.minecraft.class_2561
import net.minecraft.class_7923

object ModItemGroups {

    val COBBLE_ANALYZER_ITEM_GROUP: class_1761 = register(
        "cobble_analyzer_items",
        FabricItemGroup.builder()
            .method_47320{ ModItems.BYGONE_GENOME_ANALYZER_ITEM.method_7854() }
            .method_47321(class_2561.method_43470("Cobble Analyzer Items"))
            .method_47317 { displayContext, entries ->
                entries.method_45421(ModItems.GENOME_ANALYZER_OFF_ITEM)
                entries.method_45421(ModItems.GENOME_ANALYZER_ITEM)
                entries.method_45421(ModItems.BYGONE_GENOME_ANALYZER_ITEM)
                entries.method_45421(ModItems.SURVEY_LENS_ITEM)
            }.method_47324())

    /**
     * Returns the same group it was given, so the property holds the registered instance.
     */
    fun register(id: String, itemGroup: class_1761): class_1761{
        return class_2378.method_10230(class_7923.field_44687, CobbleAnalyzerFabric.getIdentifier(id), itemGroup)
    }

    fun init(){
    }
}
