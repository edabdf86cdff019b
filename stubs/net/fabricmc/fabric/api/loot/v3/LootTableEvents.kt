// Stand-in for Fabric API's loot table events. Not Fabric's code.
package net.fabricmc.fabric.api.loot.v3

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_52
import net.minecraft.class_5321

object LootTableEvents {
    /** Fired by the host as it loads each loot table; source and registries are unused here. */
    val MODIFY = Event<Modify>()

    fun interface Modify {
        fun modifyLootTable(key: class_5321, tableBuilder: class_52.class_53, source: Any?, registries: Any?)
    }
}
