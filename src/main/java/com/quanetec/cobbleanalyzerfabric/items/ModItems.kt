package com.quanetec.cobbleanalyzerfabric.items

import com.quanetec.cobbleanalyzerfabric.CobbleAnalyzerFabric
import net.minecraft.class_1792
import net.minecraft.class_1814
import net.minecraft.class_2378
import net.minecraft.class_7923

object ModItems{
    /**
     * Max damage is the total charge, maxCharge in the config (200 by default). At a per-use cost
     * of 10 a 200 charge drains after 20 uses, and after 200 at the minimum cost of 1.
     */
    val GENOME_ANALYZER_ITEM = register("genome_analyzer", GenomeAnalyzerItem(class_1792.class_1793().method_7889(1).method_7895(CobbleAnalyzerFabric.config.data.maxCharge).method_7894(class_1814.field_8904)))
    /**
     * GenomeAnalyzerItem looks this id up by name when swapping in a drained analyzer.
     */
    val GENOME_ANALYZER_OFF_ITEM = register("genome_analyzer_off", GenomeAnalyzerOffItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8903)))
    val BYGONE_GENOME_ANALYZER_ITEM = register("genome_analyzer_bygone", BygoneGenomeAnalyzerItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8906)))
    val SURVEY_LENS_ITEM = register("survey_lens", SurveyLensItem(class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8906)))

    fun <T: class_1792> register(id: String, item: T): T{
        class_2378.method_10230(class_7923.field_41178, CobbleAnalyzerFabric.getIdentifier(id), item)

        return item
    }

    /**
     * Calling this forces the object to initialize, which registers all four items.
     */
    fun init(){
    }
}
