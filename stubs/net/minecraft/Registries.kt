// Stand-in for Minecraft's registries (intermediary names), for building and running the mod
// without the game. Not the game's code.
package net.minecraft

class class_2378<T> {
    val entries = LinkedHashMap<class_2960, T>()

    /** The entry stored under id; an unknown id throws. */
    fun method_10223(id: class_2960): T = entries[id] ?: throw NoSuchElementException("Unknown id $id")

    companion object {
        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, entry: T): T {
            registry.entries[id] = entry
            return entry
        }
    }
}

object class_7923 {
    val field_41178 = class_2378<class_1792>()
    val field_44687 = class_2378<class_1761>()
}
