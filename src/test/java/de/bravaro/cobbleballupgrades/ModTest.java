package de.bravaro.cobbleballupgrades;

import de.bravaro.cobbleballupgrades.example.ExampleHost;
import de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;

/** Loads the mod through the example host before each test class, and makes the stacks the tests use. */
abstract class ModTest {
    @BeforeAll
    static void loadMod() throws Exception {
        ExampleHost.load();
    }

    static ItemStack cobblemon(String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("cobblemon", id)));
    }

    /** A desk container: the ball in slot 0, one of each given upgrade item from slot 1 on. */
    @SafeVarargs
    static SimpleContainer desk(ItemStack ball, Supplier<Item>... upgrades) {
        SimpleContainer container = new SimpleContainer(9);
        container.setItem(0, ball);
        for (int i = 0; i < upgrades.length; i++) {
            container.setItem(i + 1, new ItemStack(upgrades[i].get()));
        }
        return container;
    }

    /** The ball as the desk upgrades it. */
    @SafeVarargs
    static ItemStack upgraded(String ball, Supplier<Item>... upgrades) {
        return CobblemonBallUpgrades.createResult(desk(cobblemon(ball), upgrades));
    }
}
