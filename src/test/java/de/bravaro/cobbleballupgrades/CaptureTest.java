/*
 * Tests how an upgraded ball changes a catch. rightClick posts a RightClickItem event on the
 * host's GAME_BUS with the ball held, which records the ball the player is about to throw. The
 * other helpers build a thrown ball entity of a given id and emit Cobblemon's catch-rate,
 * capture-calculated and captured events, then read back what the mod's handlers changed. Caught
 * Pokémon land in the player's party store and are checked by party slot.
 */
package de.bravaro.cobbleballupgrades;

import static de.bravaro.cobbleballupgrades.CobbleBallUpgrades.*;
import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.Pokemon;

import de.bravaro.cobbleballupgrades.example.ExampleHost;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class CaptureTest extends ModTest {
    private final ServerPlayer player = new ServerPlayer(new Level(false));
    /**
     * The party the captures in these tests are added to and read from.
     */
    private final PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);

    private void rightClick(ItemStack ball) {
        // Slot 0 is the selected hotbar slot by default, so the stack becomes the main-hand item
        // the event refers to.
        player.getInventory().setItem(0, ball);
        ExampleHost.GAME_BUS.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
    }

    /**
     * Only the ball id is given; each call makes a fresh entity thrown by this player.
     */
    private EmptyPokeBallEntity thrown(String ball) {
        return new EmptyPokeBallEntity(new PokeBall(ResourceLocation.fromNamespaceAndPath("cobblemon", ball)), player.level(), player);
    }

    private float catchRate(String ball, float rate) {
        PokemonCatchRateEvent event = new PokemonCatchRateEvent(player, thrown(ball), rate);
        CobblemonEvents.POKEMON_CATCH_RATE.emit(event);
        return event.getCatchRate();
    }

    private boolean captured(String ball, boolean calculated) {
        // calculated is the outcome before the mod's handler runs; the method returns the outcome
        // after it.
        PokeBallCaptureCalculatedEvent event = new PokeBallCaptureCalculatedEvent(player, thrown(ball), new CaptureContext(1, calculated, false));
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.emit(event);
        return event.getCaptureResult().isSuccessfulCapture();
    }

    /**
     * Adds the Pokémon to the party before emitting the captured event with a plain poke ball,
     * then returns it so callers can see whether the handler changed or replaced it.
     */
    private Pokemon catchWild(int level) {
        Pokemon wild = PokemonSpecies.getImplemented().get(0).create(level);
        party.add(wild);
        CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(wild, player, thrown("poke_ball")));
        return wild;
    }

    @Test
    void thrownBallAppliesItsUpgradesToTheCatch() {
        // A level-40 Pokémon already fills party slot 0, so the catch lands in slot 1 and the
        // level-up upgrade lifts the level-10 catch to 40.
        party.add(PokemonSpecies.getImplemented().get(2).create(40));
        rightClick(upgraded("poke_ball", MASTERBALL_UPGRADE, SHINY_UPGRADE_STONE, LEVEL_UP_UPGRADE, IV_MAX_UPGRADE, EVOLUTION_UPGRADE));
        Pokemon wild = PokemonSpecies.getImplemented().get(0).create(10);
        // The masterball upgrade makes this catch succeed.
        assertTrue(thrown("poke_ball").attemptCatch(new PokemonEntity(player.level(), wild)));

        Pokemon caught = party.get(1);
        // The evolution upgrade turns the caught Bulbasaur into Ivysaur, the evolution the host
        // sets up.
        assertEquals("Ivysaur", caught.getSpecies().getName());
        assertTrue(caught.getShiny());
        assertEquals(40, caught.getLevel());
        assertTrue(caught.getIvs().values().stream().allMatch(iv -> iv == 31), caught.getIvs().toString());
        // The upgrades keep the caught Pokémon's identity: UUID, original trainer and caught ball.
        assertEquals(wild.getUuid(), caught.getUuid());
        assertEquals(player.getUUID().toString(), caught.getOriginalTrainer());
        assertEquals("poke_ball", caught.getCaughtBall().getName().getPath());
    }

    @Test
    void rateAndResultFollowOnlyTheRecordedBall() {
        rightClick(upgraded("great_ball", CATCH_CHANCE_UPGRADE));
        // The catch chance upgrade doubles the rate, 45 to 90, and caps it at 255, since 200
        // doubled is 400.
        assertEquals(90f, catchRate("great_ball", 45f));
        assertEquals(255f, catchRate("great_ball", 200f));
        // A throw of a different ball id than the recorded one is left alone.
        assertEquals(45f, catchRate("poke_ball", 45f));
        // The catch chance upgrade does not force a capture, and once the capture is calculated
        // the record is gone, so the rate is 45 again.
        assertFalse(captured("great_ball", false));
        assertEquals(45f, catchRate("great_ball", 45f));

        rightClick(upgraded("poke_ball", MASTERBALL_UPGRADE));
        // The masterball upgrade sets the rate to 255 and turns a failed calculation into a
        // capture.
        assertEquals(255f, catchRate("poke_ball", 3f));
        assertTrue(captured("poke_ball", false));
        // Right-clicking a plain ball replaces the record, so the rate stays 3.
        rightClick(cobblemon("poke_ball"));
        assertEquals(3f, catchRate("poke_ball", 3f));
    }

    @Test
    void captureUpgradesReplaceLevelAndApplyOnce() {
        // The random upgrade puts a new Pokémon of a registered species in the party, keeping
        // level 12, UUID, caught ball and trainer; shiny still applies.
        rightClick(upgraded("poke_ball", RANDOM_UPGRADE, SHINY_UPGRADE_STONE, MASTERBALL_UPGRADE));
        Pokemon wild = PokemonSpecies.getImplemented().get(0).create(12);
        thrown("poke_ball").attemptCatch(new PokemonEntity(player.level(), wild));
        Pokemon replacement = party.get(0);
        assertNotSame(wild, replacement);
        assertSame(party, replacement.getStoreCoordinates().get().getStore());
        assertTrue(PokemonSpecies.getImplemented().contains(replacement.getSpecies()));
        assertTrue(replacement.getShiny());
        assertEquals(12, replacement.getLevel());
        assertEquals(wild.getUuid(), replacement.getUuid());
        assertSame(wild.getCaughtBall(), replacement.getCaughtBall());
        assertEquals(wild.getOriginalTrainer(), replacement.getOriginalTrainer());

        // No new right-click, so the upgrades are not applied again: the same object stays in slot
        // 1 and is not shiny.
        Pokemon again = catchWild(12);
        assertSame(again, party.get(1));
        assertFalse(again.getShiny());

        rightClick(upgraded("poke_ball", LEVEL_UP_UPGRADE));
        // With only the new catch at 50 above the two level-12 Pokémon, the level-up upgrade
        // leaves it at 50.
        assertEquals(50, catchWild(50).getLevel());
    }
}
