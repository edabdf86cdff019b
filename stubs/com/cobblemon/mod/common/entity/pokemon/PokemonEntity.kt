// Stand-in for Cobblemon's Pokémon entity. Not Cobblemon's code.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1309

class PokemonEntity(val pokemon: Pokemon) : class_1309()
