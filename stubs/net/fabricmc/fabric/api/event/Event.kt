// Stand-in for Fabric API's events: listeners are kept in order for the host to call. Not Fabric's code.
package net.fabricmc.fabric.api.event

class Event<T> {
    val listeners = mutableListOf<T>()

    fun register(listener: T) { listeners += listener }
}
