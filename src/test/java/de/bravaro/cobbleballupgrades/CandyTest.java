/*
 * Tests the super rare candy used on a living entity. A use on a server Pokémon raises its level
 * by ten, up to 100, and removes one candy only outside creative. It also shows the new level in
 * the action bar. Feeding a level-100 Pokémon or a non-Pokémon target passes and changes nothing.
 */
package de.bravaro.cobbleballupgrades;

import static de.bravaro.cobbleballupgrades.CobbleBallUpgrades.SUPER_RARE_CANDY;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class CandyTest extends ModTest {
    /**
     * JUnit makes a new instance per test method, so each test starts with three candies.
     */
    private final ItemStack candy = new ItemStack(SUPER_RARE_CANDY.get(), 3);

    private InteractionResult feed(Player player, LivingEntity target) {
        return candy.getItem().interactLivingEntity(candy, player, target, InteractionHand.MAIN_HAND);
    }

    private static Pokemon pokemon(int level) {
        // Index 0 is Bulbasaur, the species named in the expected action bar text.
        return PokemonSpecies.getImplemented().get(0).create(level);
    }

    @Test
    void candyRaisesAPokemonTenLevels() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        Pokemon pokemon = pokemon(40);
        assertEquals(InteractionResult.SUCCESS, feed(player, new PokemonEntity(player.level(), pokemon)));
        assertEquals(50, pokemon.getLevel());
        // One candy used: 3 - 1 = 2.
        assertEquals(2, candy.getCount());
        assertEquals("Bulbasaur is now level 50!", player.actionBarMessage.getString());
    }

    @Test
    void candyStopsAtHundredKeepsForCreativeAndIgnoresOtherTargets() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        Pokemon pokemon = pokemon(95);
        // 95 + 10 would be 105; the level is capped at 100.
        feed(player, new PokemonEntity(player.level(), pokemon));
        assertEquals(100, pokemon.getLevel());
        // Cleared so the assertNull below shows that the refused feeding wrote no message.
        player.actionBarMessage = null;
        assertEquals(InteractionResult.PASS, feed(player, new PokemonEntity(player.level(), pokemon)));
        assertEquals(100, pokemon.getLevel());
        assertEquals(2, candy.getCount());
        assertNull(player.actionBarMessage);

        player.setCreative(true);
        Pokemon other = pokemon(5);
        feed(player, new PokemonEntity(player.level(), other));
        // In creative the level still rises, 5 to 15, but the count stays 2.
        assertEquals(15, other.getLevel());
        assertEquals(2, candy.getCount());

        Player client = new Player(new Level(true));
        // A client-side player gets SUCCESS, yet the later checks show the level stays 15 and no
        // candy is used.
        assertEquals(InteractionResult.SUCCESS, feed(client, new PokemonEntity(client.level(), other)));
        assertEquals(InteractionResult.PASS, feed(player, new LivingEntity(player.level())));
        assertEquals(15, other.getLevel());
        assertEquals(2, candy.getCount());
    }
}
