// Stand-in for Fabric Loader: the config folder is config/ under the working (game) directory.
// Not Fabric's code.
package net.fabricmc.loader.api

import java.nio.file.Path

object FabricLoader {
    val configDir: Path get() = Path.of("config").toAbsolutePath()

    fun getInstance() = this
}
