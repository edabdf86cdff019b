// Stand-in for Minecraft's loot tables (intermediary names), for building and running the mod
// without the game. Not the game's code.
package net.minecraft

/** Registry key of a loot table. */
class class_5321(private val id: class_2960) {
    fun method_29177(): class_2960 = id
}

class class_52 {
    /** Loot table builder: the pools added to it. */
    class class_53 {
        val pools = mutableListOf<class_55.class_56>()

        fun method_336(pool: class_55.class_56): class_53 { pools += pool; return this }
    }
}

class class_55 {
    /** Loot pool builder: rolls, conditions, functions and entries. */
    class class_56 {
        var rolls: class_44? = null
        val conditions = mutableListOf<class_5341>()
        val functions = mutableListOf<class_117>()
        val entries = mutableListOf<class_77>()

        fun method_352(rolls: class_44): class_56 { this.rolls = rolls; return this }
        fun conditionally(condition: class_5341): class_56 { conditions += condition; return this }
        fun apply(function: class_117): class_56 { functions += function; return this }
        fun method_351(entry: class_77): class_56 { entries += entry; return this }
    }
}

/** Loot condition. */
interface class_5341

/** Loot function. */
interface class_117

/** Constant number. */
data class class_44(val value: Float) {
    companion object {
        fun method_32448(value: Float) = class_44(value)
    }
}

/** Uniform number between min and max. */
data class class_5662(val min: Float, val max: Float) {
    companion object {
        fun method_32462(min: Float, max: Float) = class_5662(min, max)
    }
}

/** Random chance condition; it is its own builder. */
data class class_219(val chance: Float) : class_5341 {
    fun build(): class_5341 = this

    companion object {
        fun method_932(chance: Float) = class_219(chance)
    }
}

/** Set count function; it is its own builder. */
data class class_141(val count: class_5662) : class_117 {
    fun method_515(): class_117 = this

    companion object {
        fun method_621(count: class_5662) = class_141(count)
    }
}

/** Item entry. */
class class_77(val item: class_1792) {
    companion object {
        fun method_411(item: class_1792) = class_77(item)
    }
}
