/*
 * Carries a ball's stored upgrade flags into the Cobblemon throw and capture that follow it. A
 * server-side right-click on a ball stores its item id and flags per player in PENDING_UPGRADES.
 * The three Cobblemon listeners added by register act only when the thrown ball's item id matches
 * that entry. The catch-rate listener raises the rate, the capture-calculated listener overrides
 * the result for masterball or drops the entry on failure, and the captured listener removes the
 * entry and rewrites the caught Pokémon. It does this in a set order: species or evolution swap
 * first, then shininess, level and IVs.
 */
package de.bravaro.cobbleballupgrades.integration;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.PokemonStore;
import com.cobblemon.mod.common.api.storage.StoreCoordinates;
import com.cobblemon.mod.common.api.storage.StorePosition;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber
public final class CobblemonCaptureHandler {
    /**
     * Keyed by player UUID with one entry per player, so a later right-click overwrites the
     * earlier one. Entries are removed on a failed capture, after the captured listener uses them,
     * or when a plain ball is right-clicked.
     */
    private static final Map<UUID, PendingBallUpgrade> PENDING_UPGRADES = new ConcurrentHashMap<>();
    /**
     * Guards register so a second call returns early instead of subscribing the listeners again.
     */
    private static boolean registered;

    private CobblemonCaptureHandler() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        // Acts only for server-player throwers with a pending entry whose ball id matches the
        // thrown ball's item. The comparison uses a default instance of that item, so the flags on
        // the thrown stack are not read here.
        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(event -> {
            if (!(event.getThrower() instanceof ServerPlayer player)
                    || !matchesPending(player, event.getPokeBallEntity().getPokeBall().getItem$common().getDefaultInstance())) {
                return;
            }

            PendingBallUpgrade pending = PENDING_UPGRADES.get(player.getUUID());
            if (pending == null) {
                return;
            }

            // Masterball takes precedence over catch chance. It sets the rate to 255, while catch
            // chance doubles the rate and clamps it to 0 to 255. So a rate of 45 becomes 90, and a
            // rate of 200 becomes 255.
            if (pending.masterball()) {
                event.setCatchRate(255f);
            } else if (pending.catchChance()) {
                event.setCatchRate(Mth.clamp(event.getCatchRate() * 2f, 0f, 255f));
            }
        });

        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.subscribe(event -> {
            if (!(event.getThrower() instanceof ServerPlayer player)
                    || !matchesPending(player, event.getPokeBallEntity().getPokeBall().getItem$common().getDefaultInstance())) {
                return;
            }

            PendingBallUpgrade pending = PENDING_UPGRADES.get(player.getUUID());
            // For masterball the computed result is replaced by a fixed capture context. The early
            // return keeps the pending entry, so the captured listener can still apply the other
            // flags.
            if (pending != null && pending.masterball()) {
                event.setCaptureResult(new CaptureContext(4, true, false));
                return;
            }

            // A failed capture drops the entry, so the next throw needs a new right-click to carry
            // upgrades.
            if (!event.getCaptureResult().isSuccessfulCapture()) {
                PENDING_UPGRADES.remove(player.getUUID());
            }
        });

        CobblemonEvents.POKEMON_CAPTURED.subscribe(event -> {
            if (!matchesPending(event.getPlayer(), event.getPokeBallEntity().getPokeBall().getItem$common().getDefaultInstance())) {
                return;
            }

            // remove reads and clears the entry at once, so the flags apply to one capture only.
            PendingBallUpgrade pending = PENDING_UPGRADES.remove(event.getPlayer().getUUID());
            if (pending == null) {
                return;
            }

            Pokemon targetPokemon = event.getPokemon();
            // Shininess is decided before any swap, so a Pokémon caught shiny stays shiny after
            // becoming a random species or an evolution.
            boolean shouldBeShiny = pending.shiny() || targetPokemon.getShiny();
            if (pending.random()) {
                targetPokemon = replaceWithRandomSpecies(targetPokemon, shouldBeShiny);
            }
            // Evolution runs only without random, matching the crafting rule that refuses to put
            // both on one ball.
            if (pending.evolution() && !pending.random()) {
                targetPokemon = replaceWithRandomEvolution(event.getPlayer(), targetPokemon, shouldBeShiny);
            }
            // Applied to whichever Pokémon survived the swap; updateAspects follows the flag
            // change.
            if (shouldBeShiny) {
                targetPokemon.setShiny(true);
                targetPokemon.updateAspects();
            }
            // Level and IVs come last so they act on the final Pokémon, whichever replacement
            // happened.
            if (pending.levelUp()) {
                applyLevelUp(event.getPlayer(), targetPokemon);
            }
            if (pending.ivMax()) {
                applyIvMax(targetPokemon);
            }
        });

        registered = true;
    }

    /**
     * Right-clicking any Cobblemon ball records its flags for the player's next throw. A ball with
     * no flags clears the entry, so a plain throw after an upgraded one does not inherit upgrades.
     * Right-clicking a non-ball item leaves any entry in place.
     */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().isClientSide()) {
            return;
        }

        ItemStack stack = event.getItemStack();
        if (!CobblemonBallUpgrades.isCobblemonBall(stack)) {
            return;
        }

        UUID playerId = event.getEntity().getUUID();
        boolean shiny = CobblemonBallUpgrades.hasShinyUpgrade(stack);
        boolean levelUp = CobblemonBallUpgrades.hasLevelUpUpgrade(stack);
        boolean masterball = CobblemonBallUpgrades.hasMasterballUpgrade(stack);
        boolean random = CobblemonBallUpgrades.hasRandomUpgrade(stack);
        boolean catchChance = CobblemonBallUpgrades.hasCatchChanceUpgrade(stack);
        boolean ivMax = CobblemonBallUpgrades.hasIvMaxUpgrade(stack);
        boolean evolution = CobblemonBallUpgrades.hasEvolutionUpgrade(stack);
        if (!shiny && !levelUp && !masterball && !random && !catchChance && !ivMax && !evolution) {
            PENDING_UPGRADES.remove(playerId);
            return;
        }

        PENDING_UPGRADES.put(
                playerId,
                new PendingBallUpgrade(
                        BuiltInRegistries.ITEM.getKey(stack.getItem()),
                        shiny,
                        levelUp,
                        masterball,
                        random,
                        catchChance,
                        ivMax,
                        evolution
                )
        );
    }

    /**
     * Creates a Pokémon of a random implemented species at the caught level and copies over the
     * UUID, caught ball and original-trainer fields, then heals it. If no species is implemented,
     * the original is returned unchanged.
     */
    private static Pokemon replaceWithRandomSpecies(Pokemon originalPokemon, boolean shouldBeShiny) {
        Species randomSpecies = getRandomImplementedSpecies();
        if (randomSpecies == null) {
            return originalPokemon;
        }

        int targetLevel = originalPokemon.getLevel();
        Pokemon replacement = randomSpecies.create(targetLevel);
        replacement.setUuid(originalPokemon.getUuid());
        replacement.setCaughtBall(originalPokemon.getCaughtBall());
        replacement.setOriginalTrainerType$common(originalPokemon.getOriginalTrainerType());
        replacement.setOriginalTrainer$common(originalPokemon.getOriginalTrainer());
        replacement.setOriginalTrainerName(originalPokemon.getOriginalTrainerName());
        replacement.setShiny(shouldBeShiny);
        replacement.setLevel(targetLevel);
        replacement.heal();

        // When the original has store coordinates, the replacement is written into the same
        // position, so that store holds the new Pokémon; without coordinates the replacement is
        // only returned.
        StoreCoordinates<?> coordinates = originalPokemon.getStoreCoordinates().get();
        if (coordinates == null) {
            return replacement;
        }

        // The unchecked cast lets set take the position from the same coordinates object the store
        // came from.
        @SuppressWarnings("unchecked")
        PokemonStore<StorePosition> store = (PokemonStore<StorePosition>) coordinates.getStore();
        store.set(coordinates.getPosition(), replacement);
        return replacement;
    }

    /**
     * Picks uniformly among implemented species, or returns null when the list is empty.
     */
    private static Species getRandomImplementedSpecies() {
        List<Species> implemented = PokemonSpecies.getImplemented();
        if (implemented.isEmpty()) {
            return null;
        }

        return implemented.get(ThreadLocalRandom.current().nextInt(implemented.size()));
    }

    /**
     * Candidates come from both the normal and the locked evolutions, without duplicates, and one
     * is chosen uniformly; null means there are none.
     */
    private static Evolution getRandomEvolution(Pokemon pokemon) {
        List<Evolution> candidates = new ArrayList<>();
        addEvolutions(candidates, pokemon.getEvolutions());
        addEvolutions(candidates, pokemon.getLockedEvolutions());
        if (candidates.isEmpty()) {
            return null;
        }

        return candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
    }

    /**
     * Skips nulls and any evolution already present, as judged by equals through contains.
     */
    private static void addEvolutions(List<Evolution> target, Iterable<Evolution> source) {
        for (Evolution evolution : source) {
            if (evolution != null && !target.contains(evolution)) {
                target.add(evolution);
            }
        }
    }

    /**
     * Clones the original and applies the chosen evolution's result to the clone. It then restores
     * the UUID, caught ball, trainer fields and level from the original, and sets shininess before
     * healing. With no evolution the original comes back unchanged, and the store write below
     * works as in replaceWithRandomSpecies.
     */
    private static Pokemon replaceWithRandomEvolution(ServerPlayer player, Pokemon originalPokemon, boolean shouldBeShiny) {
        Evolution evolution = getRandomEvolution(originalPokemon);
        if (evolution == null) {
            return originalPokemon;
        }

        Pokemon replacement = originalPokemon.clone(false, player.registryAccess());
        evolution.getResult().apply(replacement);
        replacement.setUuid(originalPokemon.getUuid());
        replacement.setCaughtBall(originalPokemon.getCaughtBall());
        replacement.setOriginalTrainerType$common(originalPokemon.getOriginalTrainerType());
        replacement.setOriginalTrainer$common(originalPokemon.getOriginalTrainer());
        replacement.setOriginalTrainerName(originalPokemon.getOriginalTrainerName());
        replacement.setLevel(originalPokemon.getLevel());
        replacement.setShiny(shouldBeShiny);
        replacement.updateAspects();
        replacement.heal();

        StoreCoordinates<?> coordinates = originalPokemon.getStoreCoordinates().get();
        if (coordinates == null) {
            return replacement;
        }

        @SuppressWarnings("unchecked")
        PokemonStore<StorePosition> store = (PokemonStore<StorePosition>) coordinates.getStore();
        store.set(coordinates.getPosition(), replacement);
        return replacement;
    }

    /**
     * Raises the caught Pokémon to the highest level found in the player's party and never lowers
     * it; empty party slots are skipped. Example: caught at 5 with party levels 12 and 30 gives
     * 30, while caught at 40 stays 40.
     */
    private static void applyLevelUp(ServerPlayer player, Pokemon capturedPokemon) {
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        int highestLevel = capturedPokemon.getLevel();
        for (int i = 0; i < party.size(); i++) {
            Pokemon teamPokemon = party.get(i);
            if (teamPokemon != null) {
                highestLevel = Math.max(highestLevel, teamPokemon.getLevel());
            }
        }

        if (highestLevel > capturedPokemon.getLevel()) {
            capturedPokemon.setLevel(highestLevel);
        }
    }

    /**
     * Sets all six IVs to 31, the usual maximum, then recalculates the characteristic and heals.
     */
    private static void applyIvMax(Pokemon pokemon) {
        pokemon.setIV(Stats.HP, 31);
        pokemon.setIV(Stats.ATTACK, 31);
        pokemon.setIV(Stats.DEFENCE, 31);
        pokemon.setIV(Stats.SPECIAL_ATTACK, 31);
        pokemon.setIV(Stats.SPECIAL_DEFENCE, 31);
        pokemon.setIV(Stats.SPEED, 31);
        pokemon.recalculateCharacteristic();
        pokemon.heal();
    }

    /**
     * True only when the player has a pending entry and its stored ball id equals the registry id
     * of the given stack's item.
     */
    private static boolean matchesPending(ServerPlayer player, ItemStack stack) {
        PendingBallUpgrade pending = PENDING_UPGRADES.get(player.getUUID());
        if (pending == null) {
            return false;
        }

        ResourceLocation thrownBallId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return pending.ballId().equals(thrownBallId);
    }

    /**
     * Snapshot of a ball's item id and flags taken at right-click, which the listeners read
     * instead of the thrown stack.
     */
    private record PendingBallUpgrade(
            ResourceLocation ballId,
            boolean shiny,
            boolean levelUp,
            boolean masterball,
            boolean random,
            boolean catchChance,
            boolean ivMax,
            boolean evolution
    ) {
    }
}
