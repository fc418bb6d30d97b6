/*
 * Checks that loading through the host registers the desk's block, item, menu and block entity
 * type under one id. It also checks that the mod's creative tab has its translated title, uses the
 * desk item as its icon, and lists the mod's items in the same order as the item registry.
 */
package de.bravaro.cobbleballupgrades;

import static org.junit.jupiter.api.Assertions.*;

import de.bravaro.cobbleballupgrades.example.ExampleHost;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void hostLoadsTheModWithItsEntriesAndTab() throws Exception {
        // load() returns at once if another test class has already loaded the mod.
        ExampleHost.load();
        ResourceLocation desk = ResourceLocation.fromNamespaceAndPath(CobbleBallUpgrades.MODID, "ball_upgrade_desk");
        // assertSame checks that the registry holds the very object the mod's holder returns.
        assertSame(CobbleBallUpgrades.BALL_UPGRADE_DESK.get(), BuiltInRegistries.BLOCK.get(desk));
        assertSame(CobbleBallUpgrades.BALL_UPGRADE_DESK_ITEM.get(), BuiltInRegistries.ITEM.get(desk));
        assertSame(CobbleBallUpgrades.BALL_UPGRADE_DESK_MENU.get(), BuiltInRegistries.MENU.get(desk));
        assertSame(CobbleBallUpgrades.BALL_UPGRADE_DESK_BLOCK_ENTITY.get(), BuiltInRegistries.BLOCK_ENTITY_TYPE.get(desk));

        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(CobbleBallUpgrades.MAIN_TAB.getId());
        assertEquals("Cobblemon Ball Upgrade", tab.getDisplayName().getString());
        assertSame(CobbleBallUpgrades.BALL_UPGRADE_DESK_ITEM.get(), tab.getIconItem().getItem());
        List<String> expected = List.of("ball_upgrade_desk", "shiny_upgrade_stone", "super_rare_candy", "level_up_upgrade",
                "masterball_upgrade", "random_upgrade", "catch_chance_upgrade", "iv_max_upgrade", "evolution_upgrade");
        assertEquals(expected, tab.getDisplayItems().stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).toList());
        // Compared as lists, so the registry must yield the mod's item ids in exactly the tab's
        // order.
        assertEquals(expected, BuiltInRegistries.ITEM.keySet().stream()
                .filter(id -> id.getNamespace().equals(CobbleBallUpgrades.MODID)).map(ResourceLocation::getPath).toList());
    }
}
