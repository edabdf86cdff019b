package com.quanetec.cobbleanalyzerfabric

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.stats.Stat
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.pokemon.Ability
import com.cobblemon.mod.common.pokemon.Gender
import com.cobblemon.mod.common.pokemon.IVs
import com.cobblemon.mod.common.pokemon.Mark
import com.cobblemon.mod.common.pokemon.Nature
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import net.minecraft.class_1268
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_1937
import net.minecraft.class_2561
import net.minecraft.class_2960
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.TestInstance
import java.nio.file.Files

/** Starts the mod once with this config, and writes it back after each test that changes it. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class ModTest(private val config: String) {
    @BeforeAll
    fun start() = startMod(config)

    @AfterEach
    fun restoreConfig() = writeConfig(config)
}

/** Writes the config file and loads it, as onInitialize does. */
fun writeConfig(json: String) {
    val path = CobbleAnalyzerFabric.config.configPath
    Files.createDirectories(path.parent)
    Files.writeString(path, json)
    CobbleAnalyzerFabric.config.load()
}

/** Writes the config, then starts the mod as the host does. */
fun startMod(json: String) {
    writeConfig(json)
    CobbleAnalyzerFabric().onInitialize()
}

/** IVs in HP, ATK, DEF, SPA, SPD, SPE order. */
fun pokemon(vararg ivs: Int, shiny: Boolean = false, marks: Set<Mark> = emptySet(), hyperTrained: Set<Stat> = emptySet()) = Pokemon(
    Species("bulbasaur"), IVs(Stats.values().zip(ivs.toList()).toMap(), hyperTrained),
    Nature(class_2960.method_60655("cobblemon", "adamant")), Ability("overgrow"), Gender.FEMALE, shiny, marks
)

fun player(clientSide: Boolean = false) = class_1657(class_1937(clientSide))

fun catch(player: class_1657, count: Int) {
    Cobblemon.playerDataManager.getPokedexData(player.method_5667()).caughtSpecies += (1..count).map { "species$it" }
}

fun give(player: class_1657, item: class_1792): class_1799 = item.method_7854().also { player.method_6122(class_1268.field_5808, it) }

/** The player right-clicks the entity with what it holds in its main hand. */
fun use(player: class_1657, entity: class_1309) {
    val stack = player.hands.getValue(class_1268.field_5808)
    stack.method_7909().method_7847(stack, player, entity, class_1268.field_5808)
}

fun tooltip(item: class_1792): List<String> =
    mutableListOf<class_2561>().also { item.method_7851(item.method_7854(), class_1792.class_9635(), it, class_1836()) }.map { it.string }
