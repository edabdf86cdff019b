// Stand-in for Cobblemon's caught-species count of a Pokédex. Not Cobblemon's code.
package com.cobblemon.mod.common.api.pokedex

object CaughtCount
