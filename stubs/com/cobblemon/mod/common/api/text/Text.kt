// Stand-in for Cobblemon's text helpers. Not Cobblemon's code.
package com.cobblemon.mod.common.api.text

import net.minecraft.class_5250

fun class_5250.onHover(text: String): class_5250 {
    hoverText = text
    return this
}
