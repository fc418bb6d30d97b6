/*
 * Loads the mod outside the game through a fixed sequence in load(). First it registers the
 * Cobblemon items and species the mod's code looks up. Next it constructs CobbleBallUpgrades on
 * MOD_BUS and scans the compiled classes for @EventBusSubscriber, registering each class on
 * MOD_BUS or GAME_BUS. Only after that does it post one RegisterEvent per REGISTRIES entry, then
 * RegisterMenuScreensEvent. The static buses, registries and the loaded flag are shared by main
 * and by every test that calls load().
 */
package de.bravaro.cobbleballupgrades.example;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.pokemon.Species;

import de.bravaro.cobbleballupgrades.CobbleBallUpgrades;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The example host: plays the game's part in loading the mod on the stand-ins in stubs/. It registers
 * what Cobblemon itself would, constructs the mod, registers each @EventBusSubscriber class on the bus
 * it names, and posts the registration events on the mod bus.
 */
public final class ExampleHost {
    /**
     * Receives the mod constructor's registrations and the registration events; GAME_BUS gets
     * every subscriber whose annotation names any bus other than MOD, and tests post gameplay
     * events such as RightClickItem on it.
     */
    public static final IEventBus MOD_BUS = BusBuilder.builder().build();
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();
    /** Posted in this order, as the game does: blocks before the items and block entity types that use them. */
    public static final Map<ResourceKey<? extends Registry<?>>, Registry<?>> REGISTRIES = new LinkedHashMap<>();
    /**
     * Set before any work begins, so every call after the first returns at once, including a call
     * that follows a load that threw partway.
     */
    private static boolean loaded;

    static {
        REGISTRIES.put(Registries.BLOCK, BuiltInRegistries.BLOCK);
        REGISTRIES.put(Registries.ITEM, BuiltInRegistries.ITEM);
        REGISTRIES.put(Registries.MENU, BuiltInRegistries.MENU);
        REGISTRIES.put(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE);
        REGISTRIES.put(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB);
    }

    private ExampleHost() {
    }

    /**
     * Synchronized so that test classes calling it at the same moment still load the mod a single
     * time.
     */
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;

        // Registered under the "cobblemon" namespace before the mod exists, because the mod and
        // the tests look these balls and the rare candy up by these ids.
        for (String id : List.of("poke_ball", "great_ball", "ultra_ball", "net_ball", "master_ball", "rare_candy")) {
            BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("cobblemon", id), new Item(new Item.Properties()));
        }
        // Bulbasaur evolves into Ivysaur at level 16; the tests take getImplemented().get(0) as
        // Bulbasaur, as CandyTest's "Bulbasaur is now level 50!" shows.
        Species ivysaur = new Species("Ivysaur", 45);
        Species bulbasaur = new Species("Bulbasaur", 45);
        bulbasaur.getEvolutions().add(new Evolution(16, new PokemonProperties(ivysaur)));
        PokemonSpecies.register(bulbasaur);
        PokemonSpecies.register(ivysaur);
        PokemonSpecies.register(new Species("Pikachu", 190));
        Language.load(CobbleBallUpgrades.MODID);

        new CobbleBallUpgrades(MOD_BUS);
        // Root of the mod's compiled classes; each .class path below it, relativized and with
        // separators turned into dots, becomes a binary name, so de/bravaro/x/Foo.class yields
        // de.bravaro.x.Foo.
        Path classes = Path.of(CobbleBallUpgrades.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = classes.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                // initialize is false, so scanning only reads annotations and runs no static
                // initializers of the scanned classes.
                Class<?> type = Class.forName(name, false, ExampleHost.class.getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? MOD_BUS : GAME_BUS).register(type);
                }
            }
        }
        // Posted after the subscribers are registered so their handlers see each event, in the
        // map's insertion order: blocks, items, menus, block entity types, then creative tabs.
        REGISTRIES.forEach((key, registry) -> MOD_BUS.post(new RegisterEvent(key, registry)));
        MOD_BUS.post(new RegisterMenuScreensEvent());
    }

    public static void main(String[] args) throws Exception {
        load();
        // Prints each mod entry as the registry's path and the id, such as "block: " followed by
        // the desk's id; entries of other namespaces, like the Cobblemon items above, are skipped.
        REGISTRIES.forEach((key, registry) -> registry.keySet().stream()
                .filter(id -> id.getNamespace().equals(CobbleBallUpgrades.MODID))
                .forEach(id -> System.out.println(key.location().getPath() + ": " + id)));
        // The tab holder resolves only after load() has posted the creative tab RegisterEvent.
        CreativeModeTab tab = CobbleBallUpgrades.MAIN_TAB.get();
        System.out.println("Creative tab \"" + tab.getDisplayName().getString() + "\":");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }
}
