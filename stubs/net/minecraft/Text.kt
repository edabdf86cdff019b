// Stand-in for Minecraft's text and identifiers (intermediary names), for building and running
// the mod without the game. Not the game's code.
package net.minecraft

interface class_2561 {
    val string: String

    companion object {
        fun method_43470(string: String): class_5250 = class_5250(string)
    }
}

/** Mutable text; hoverText is what the host shows when it is hovered. */
class class_5250(override val string: String) : class_2561 {
    var hoverText: String? = null
}

/** Identifier: namespace and path, equal by value. */
data class class_2960(val namespace: String, val path: String) {
    fun method_12832(): String = path

    override fun toString() = "$namespace:$path"

    companion object {
        fun method_60655(namespace: String, path: String) = class_2960(namespace, path)

        /** Parses "namespace:path"; without a namespace it is minecraft's. */
        fun method_60654(id: String): class_2960 {
            val parts = id.split(":", limit = 2)
            return if (parts.size == 2) class_2960(parts[0], parts[1]) else class_2960("minecraft", id)
        }
    }
}
