/*
 * Client entry point whose initializer is empty, so it adds no client-side behavior.
 */
package com.quanetec.cobbleanalyzerfabric.client

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

@Environment(EnvType.CLIENT)
class CobbleAnalyzerFabricClient : ClientModInitializer {
    override fun onInitializeClient() {

    }
}
