package com.quanetec.cobbleanalyzerfabric.config

/**
 * A Data Class to hold the config options. Must have default values to be serialised.
 */
data class AnalyzerConfigData(

    //Number of Dex Entries the dex discount curve is calibrated to.
    val dexEntriesForMaxAnalyzerDiscount: Int = 200,

    //Number of entries until the Survey Lens provides full cooldown reduction.
    val dexEntriesForMaxSurveyLens: Int = 50,

    //Max charge on the analyzer tools
    val maxCharge: Int = 200,

    //Charge used per use for the analyzers
    val chargePerUse: Int = 20,

    //Loot rarity for Genome Analyzer Bygone
    val bygoneTabletRarity: Float = 0.07f,

    //Base Cooldown for the Survey Lens analyzer, in ticks (20 ticks = 1 second)
    val surveyLensCooldownTicks: Int = 200,

    //Additional loot tables to inject genome analyzer into.
    val extraInjectorTargets: List<String> = emptyList(),

    //Disable Lore
    val disableLore: Boolean = false,

    //Disable Dex Discount
    val disableDexDiscount: Boolean = false,

    //Override built-in loot table Injections
    val overrideDefaultInjectors: Boolean = false,

    //Disable Loot Injections
    val disableLootInjection: Boolean = false,

    //Make charge infinite
    val infiniteCharge: Boolean = false,
)
