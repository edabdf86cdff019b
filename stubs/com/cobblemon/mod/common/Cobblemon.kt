// Stand-in for Cobblemon's player data: each player's Pokédex, the species it has caught.
// Not Cobblemon's code.
package com.cobblemon.mod.common

import com.cobblemon.mod.common.api.pokedex.CaughtCount
import java.util.UUID

object Cobblemon {
    val playerDataManager = PlayerDataManager()
}

class PlayerDataManager {
    private val pokedexes = HashMap<UUID, PokedexManager>()

    fun getPokedexData(uuid: UUID): PokedexManager = pokedexes.getOrPut(uuid) { PokedexManager() }
}

class PokedexManager {
    val caughtSpecies = mutableSetOf<String>()

    fun getGlobalCalculatedValue(value: CaughtCount): Int = caughtSpecies.size
}
