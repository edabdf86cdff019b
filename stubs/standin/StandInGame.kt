// Stand-in for the game: plays the host's part so the mod can be run here without Minecraft.
// It starts the entrypoints that fabric.mod.json names, then reads one command a line from
// standard input and prints what the player sees. Not the game's code.
package standin

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.pokemon.stats.Stats
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Ability
import com.cobblemon.mod.common.pokemon.Gender
import com.cobblemon.mod.common.pokemon.IVs
import com.cobblemon.mod.common.pokemon.Mark
import com.cobblemon.mod.common.pokemon.Nature
import com.cobblemon.mod.common.pokemon.Pokemon
import com.cobblemon.mod.common.pokemon.Species
import com.google.gson.JsonParser
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.loot.v3.LootTableEvents
import net.minecraft.*

private val world = class_1937(field_9236 = false)
private val player = class_1657(world)
private var target: class_1309? = null
private val hand = class_1268.field_5808

fun main() {
    startEntrypoints()
    generateSequence(::readLine).map(String::trim).filter(String::isNotEmpty).forEach { line ->
        println("> $line")
        try {
            run(line.split(Regex("\\s+")))
        } catch (e: Exception) {
            println("Cannot do that: ${e.message ?: e}")
        }
        world.sounds.forEach { println("[sound] ${it.id}") }
        player.chat.forEach { text ->
            println("[chat] ${text.string}")
            (text as? class_5250)?.hoverText?.lines()?.forEach { println("[hover] $it") }
        }
        player.actionBar.forEach { println("[actionbar] ${it.string}") }
        if (line == "use" || line.startsWith("/give")) printHand()
        world.sounds.clear(); player.chat.clear(); player.actionBar.clear()
    }
}

/** Creates the main and client entrypoints that fabric.mod.json names and starts them. */
fun startEntrypoints() {
    val modJson = object {}.javaClass.getResource("/fabric.mod.json")!!.readText()
    val entrypoints = JsonParser.parseString(modJson).asJsonObject.getAsJsonObject("entrypoints")
    // Only class names with a no-argument constructor can be created here, whereas Fabric Loader
    // also accepts Class::member references as entrypoints.
    fun create(kind: String) = entrypoints.getAsJsonArray(kind)?.map { Class.forName(it.asString).getDeclaredConstructor().newInstance() }.orEmpty()
    create("main").forEach { (it as ModInitializer).onInitialize() }
    create("client").forEach { (it as ClientModInitializer).onInitializeClient() }
}

private fun idOf(item: class_1792) = class_7923.field_41178.entries.entries.first { it.value === item }.key

private fun printHand() {
    val stack = player.hands[hand] ?: return println("[hand] empty")
    println("[hand] ${idOf(stack.method_7909())} ${stack.method_7919()}/${stack.method_7936()}")
}

private fun run(args: List<String>) {
    when (args[0]) {
        "/give" -> player.method_6122(hand, class_7923.field_41178.method_10223(class_2960.method_60654(args[1])).method_7854())
        "/spawnpokemon" -> target = PokemonEntity(spawnPokemon(args))
        "/summon" -> target = class_1309().also { require(args.size == 2) { "/summon takes one entity id" } }
        "/catch" -> Cobblemon.playerDataManager.getPokedexData(player.method_5667()).caughtSpecies += args.drop(1)
        "/tick" -> repeat(args[1].toInt()) { player.method_7357().tick() }
        "use" -> {
            val stack = player.hands[hand] ?: error("nothing in hand")
            stack.method_7909().method_7847(stack, player, target ?: error("no creature in front"), hand)
        }
        "tooltip" -> {
            val stack = player.hands[hand] ?: error("nothing in hand")
            val tooltip = mutableListOf<class_2561>()
            stack.method_7909().method_7851(stack, class_1792.class_9635(), tooltip, class_1836())
            tooltip.forEach { println("[tooltip] ${it.string}") }
        }
        "tab" -> class_7923.field_44687.entries.forEach { (id, group) ->
            val entries = class_1761.class_7704()
            group.entryCollector.accept(class_1761.class_8128(), entries)
            println("[tab] $id \"${group.name.string}\" icon ${idOf(group.icon.get().method_7909())}")
            entries.items.forEach { println("[tab] entry ${idOf(it)}") }
        }
        "loot" -> {
            val table = class_52.class_53()
            // The source and registry arguments are null here, while Fabric passes the table's
            // LootTableSource and a registry lookup to each listener.
            LootTableEvents.MODIFY.listeners.forEach { it.modifyLootTable(class_5321(class_2960.method_60654(args[1])), table, null, null) }
            println("[loot] ${args[1]}: ${table.pools.size} added pool(s)")
            table.pools.forEach { pool ->
                println("[loot] pool rolls=${pool.rolls} conditions=${pool.conditions} functions=${pool.functions} entries=${pool.entries.map { idOf(it.item) }}")
            }
        }
        else -> error("unknown command ${args[0]}")
    }
}

/** /spawnpokemon <species> <hp> <atk> <def> <spa> <spd> <spe> [nature=N] [gender=G] [shiny] [ability=A] [mark=M]… [hypertrained=STAT]… */
private fun spawnPokemon(args: List<String>): Pokemon {
    require(args.size >= 8) { "/spawnpokemon takes a species and six IVs" }
    val ivs = Stats.values().zip(args.subList(2, 8).map { it.toInt().also { iv -> require(iv in 0..31) { "IVs are 0 to 31" } } }).toMap()
    val options = args.drop(8).map { it.substringBefore("=") to it.substringAfter("=") }
    fun option(key: String) = options.filter { it.first == key }.map { it.second }
    return Pokemon(
        species = Species(args[1]),
        ivs = IVs(ivs, option("hypertrained").map { Stats.valueOf(it.uppercase()) }.toSet()),
        nature = Nature(class_2960.method_60654(option("nature").lastOrNull() ?: "cobblemon:hardy")),
        ability = Ability(option("ability").lastOrNull() ?: "none"),
        gender = Gender.valueOf((option("gender").lastOrNull() ?: "genderless").uppercase()),
        shiny = "shiny" in args.drop(8),
        marks = option("mark").map(::Mark).toSet()
    )
}
