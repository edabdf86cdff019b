// Stand-in for Minecraft's entities, players, worlds and sounds (intermediary names), for building
// and running the mod without the game. Not the game's code.
package net.minecraft

import java.util.UUID

/** Living entity. */
open class class_1309

/** Player: what it holds and the messages it has been sent. */
class class_1657(private val world: class_1937, var silent: Boolean = false) : class_1309() {
    private val uuid = UUID.randomUUID()
    private val cooldowns = class_1796()
    val hands = HashMap<class_1268, class_1799>()
    val chat = mutableListOf<class_2561>()
    val actionBar = mutableListOf<class_2561>()

    fun method_37908(): class_1937 = world
    fun method_5667(): UUID = uuid
    fun method_21751(): Boolean = silent
    fun method_7357(): class_1796 = cooldowns
    fun method_6122(hand: class_1268, stack: class_1799) { hands[hand] = stack }
    fun method_43496(message: class_2561) { chat += message }
    fun method_7353(message: class_2561, overlay: Boolean) { if (overlay) actionBar += message else chat += message }
}

/** Item cooldowns, counted in ticks. */
class class_1796 {
    private var tick = 0
    private val ends = HashMap<class_1792, Int>()

    fun method_7906(item: class_1792, ticks: Int) { ends[item] = tick + ticks }
    fun method_7904(item: class_1792): Boolean = (ends[item] ?: 0) > tick
    fun tick() { tick++ }
}

/** World: client side or not, and the sounds played in it. */
class class_1937(val field_9236: Boolean) {
    val sounds = mutableListOf<class_3414>()

    fun method_55116(source: class_1657?, sound: class_3414, category: class_3419, volume: Float, pitch: Float) { sounds += sound }
}

data class class_3414(val id: class_2960) {
    companion object {
        fun method_47908(id: class_2960) = class_3414(id)
    }
}

/** Sound category: players. */
enum class class_3419 { field_15248 }
