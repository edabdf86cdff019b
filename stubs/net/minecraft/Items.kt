// Stand-in for Minecraft's items, item stacks and item groups (intermediary names), for building
// and running the mod without the game. Not the game's code.
package net.minecraft

import java.util.function.Supplier

open class class_1792(val settings: class_1793) {
    class class_1793 {
        var maxCount = 64
        var maxDamage = 0
        var rarity = class_1814.field_8906

        fun method_7889(maxCount: Int): class_1793 { this.maxCount = maxCount; return this }
        fun method_7895(maxDamage: Int): class_1793 { this.maxDamage = maxDamage; return this }
        fun method_7894(rarity: class_1814): class_1793 { this.rarity = rarity; return this }
    }

    /** Tooltip context. */
    class class_9635

    /** Use on an entity; the plain item does nothing with it. */
    open fun method_7847(stack: class_1799, user: class_1657, entity: class_1309, hand: class_1268): class_1269? = class_1269.field_5811

    /** Tooltip lines; the plain item adds none. */
    open fun method_7851(stack: class_1799, context: class_9635, tooltip: MutableList<class_2561>, type: class_1836) {}

    fun method_7854(): class_1799 = class_1799(this, 1)
}

/** Rarity. */
enum class class_1814 { field_8906, field_8903, field_8904 }

/** Tooltip type. */
class class_1836

/** Action result: PASS. */
enum class class_1269 { field_5811 }

/** Hand: the main hand. */
enum class class_1268 { field_5808 }

/** Item stack: item, count and damage. */
class class_1799(private val item: class_1792, var count: Int) {
    var damage = 0

    fun method_7909(): class_1792 = item
    fun method_7919(): Int = damage
    fun method_7974(damage: Int) { this.damage = damage }
    fun method_7936(): Int = item.settings.maxDamage
    fun method_7939(count: Int) { this.count = count }
}

/** Item group (creative tab). */
class class_1761(val icon: Supplier<class_1799>, val name: class_2561, val entryCollector: class_7914) {
    /** Display context handed to the entry collector. */
    class class_8128

    fun interface class_7914 {
        fun accept(displayContext: class_8128, entries: class_7704)
    }

    class class_7704 {
        val items = mutableListOf<class_1792>()

        fun method_45421(item: class_1792) { items += item }
    }

    class class_7913 {
        private lateinit var icon: Supplier<class_1799>
        private lateinit var name: class_2561
        private var entryCollector = class_7914 { _, _ -> }

        fun method_47320(icon: Supplier<class_1799>): class_7913 { this.icon = icon; return this }
        fun method_47321(name: class_2561): class_7913 { this.name = name; return this }
        fun method_47317(entryCollector: class_7914): class_7913 { this.entryCollector = entryCollector; return this }
        fun method_47324(): class_1761 = class_1761(icon, name, entryCollector)
    }
}
