// Stand-in for Cobblemon's Pokémon and what the mod reads of it. Not Cobblemon's code.
package com.cobblemon.mod.common.pokemon

import com.cobblemon.mod.common.api.pokemon.stats.Stat
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_5250

class Pokemon(
    val species: Species,
    val ivs: IVs,
    val nature: Nature,
    val ability: Ability,
    val gender: Gender,
    val shiny: Boolean,
    val marks: Set<Mark>
) {
    fun getDisplayName(showTitle: Boolean): class_5250 = class_2561.method_43470(species.name)
}

class Species(val name: String)

class Nature(val name: class_2960)

class Ability(val name: String)

enum class Gender { MALE, FEMALE, GENDERLESS }

/** A mark: its key and its text. */
class Mark(val name: String) {
    fun getName(): class_5250 = class_2561.method_43470(name)
}

/** Individual values, in the order they were set, and the stats that are hyper-trained. */
class IVs(values: Map<out Stat, Int>, val hyperTrained: Set<Stat>) : Iterable<Map.Entry<Stat, Int>> {
    private val values = LinkedHashMap<Stat, Int>(values)

    fun getOrDefault(stat: Stat): Int = values[stat] ?: 0
    fun isHyperTrained(stat: Stat): Boolean = stat in hyperTrained
    override fun iterator(): Iterator<Map.Entry<Stat, Int>> = values.entries.iterator()
}
