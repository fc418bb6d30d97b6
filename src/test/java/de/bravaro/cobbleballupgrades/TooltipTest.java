/*
 * Drives the tooltip listeners through the example host's game bus and checks the lines they leave
 * behind. The tooltip helper seeds a mutable list with lines that stand for an earlier listener's
 * output. It posts an ItemTooltipEvent carrying that list and returns the same list after the
 * listeners have edited it in place. text flattens each line to its string so the checks can
 * compare plain lists.
 */
package de.bravaro.cobbleballupgrades;

import static de.bravaro.cobbleballupgrades.CobbleBallUpgrades.*;
import static org.junit.jupiter.api.Assertions.*;

import de.bravaro.cobbleballupgrades.example.ExampleHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

import org.junit.jupiter.api.Test;

class TooltipTest extends ModTest {
    /** Posts the tooltip event on the game bus with the lines another listener put there first. */
    private static List<Component> tooltip(ItemStack stack, String... earlierLines) {
        // The copy into an ArrayList matters because the stream's toList result is unmodifiable,
        // and listeners add and remove lines in this list.
        List<Component> lines = new ArrayList<>(Arrays.stream(earlierLines).map(Component::literal).toList());
        // The event carries no player, so anything a listener reads here can come only from the
        // stack and the lines.
        ExampleHost.GAME_BUS.post(new ItemTooltipEvent(stack, null, lines));
        return lines;
    }

    private static List<String> text(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void itemsGetTheirDescriptionAndBallsALinePerFlag() {
        assertEquals(List.of("Super Rare Candy", "Use on a Pokemon: +10 levels, up to 100."),
                text(tooltip(new ItemStack(SUPER_RARE_CANDY.get()), "Super Rare Candy")));
        for (var item : List.of(SHINY_UPGRADE_STONE, LEVEL_UP_UPGRADE, MASTERBALL_UPGRADE, RANDOM_UPGRADE, CATCH_CHANCE_UPGRADE, IV_MAX_UPGRADE,
                EVOLUTION_UPGRADE)) {
            List<String> description = text(tooltip(new ItemStack(item.get())));
            // No earlier lines are passed, so exactly one line means each upgrade item adds a
            // single description.
            assertEquals(1, description.size());
            assertTrue(description.get(0).startsWith("Infuse into a ball: "), description.get(0));
        }

        List<Component> lines = tooltip(upgraded("poke_ball", SHINY_UPGRADE_STONE, LEVEL_UP_UPGRADE, MASTERBALL_UPGRADE, RANDOM_UPGRADE, IV_MAX_UPGRADE));
        assertEquals(List.of("Shiny Upgrade", "Level Up Upgrade", "Masterball Upgrade", "Random Upgrade", "IV Max Upgrade"), text(lines));
        // The cast fails if a listener adds a line that is not a MutableComponent.
        assertEquals(List.of(ChatFormatting.AQUA, ChatFormatting.GOLD, ChatFormatting.LIGHT_PURPLE, ChatFormatting.GREEN, ChatFormatting.RED),
                lines.stream().map(line -> ((MutableComponent) line).getStyle()).toList());

        // A plain ball and a plain Rare Candy come back exactly as given, so items without
        // upgrades gain no lines.
        assertEquals(List.of("Poke Ball", "Catch Rate: 1x"), text(tooltip(cobblemon("poke_ball"), "Poke Ball", "Catch Rate: 1x")));
        assertEquals(List.of("Rare Candy"), text(tooltip(cobblemon("rare_candy"), "Rare Candy")));
    }

    @Test
    void catchChanceReplacesEveryCatchRateLine() {
        List<Component> lines = tooltip(upgraded("great_ball", CATCH_CHANCE_UPGRADE), "Great Ball", "Catch Rate: 1.5x",
                "Fangrate: hoch", "Multiplier 2x", "Catch Chance Upgrade", "Kept line 2");
        assertEquals(List.of("Great Ball", "Kept line 2", "2x catch rate", "Catch Chance Upgrade"), text(lines));
    }
}
