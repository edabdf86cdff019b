// Stand-in for Cobblemon's stats. Not Cobblemon's code.
package com.cobblemon.mod.common.api.pokemon.stats

interface Stat

enum class Stats : Stat { HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED }
