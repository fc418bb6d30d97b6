// Stand-in for Cobblemon's thrown ball: a throw at a Pokemon posts the three capture events as Cobblemon does.
package com.cobblemon.mod.common.entity.pokeball;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokeball.PokeBall;
import com.cobblemon.mod.common.pokemon.OriginalTrainerType;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EmptyPokeBallEntity extends Entity {
    private final PokeBall pokeBall;
    private final LivingEntity owner;

    public EmptyPokeBallEntity(PokeBall pokeBall, Level level, LivingEntity owner) {
        super(level);
        this.pokeBall = pokeBall;
        this.owner = owner;
    }

    public PokeBall getPokeBall() {
        return pokeBall;
    }

    /**
     * One roll against the species' catch rate as the handlers left it: 255 always catches, 0 never.
     * A catch by a player goes into the party before POKEMON_CAPTURED is posted.
     */
    public boolean attemptCatch(PokemonEntity target) {
        Pokemon pokemon = target.getPokemon();
        PokemonCatchRateEvent rate = new PokemonCatchRateEvent(owner, this, pokemon.getSpecies().getCatchRate());
        CobblemonEvents.POKEMON_CATCH_RATE.emit(rate);
        // In this stub one uniform roll decides the catch, unlike Cobblemon, which works the
        // capture out through its shake-based capture calculation.
        boolean caught = ThreadLocalRandom.current().nextFloat() * 255f < rate.getCatchRate();
        PokeBallCaptureCalculatedEvent calculated = new PokeBallCaptureCalculatedEvent(owner, this, new CaptureContext(caught ? 4 : 1, caught, false));
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.emit(calculated);
        if (!calculated.getCaptureResult().isSuccessfulCapture() || !(owner instanceof ServerPlayer player)) {
            return false;
        }
        pokemon.setCaughtBall(pokeBall);
        pokemon.setOriginalTrainerType$common(OriginalTrainerType.PLAYER);
        pokemon.setOriginalTrainer$common(player.getUUID().toString());
        Cobblemon.INSTANCE.getStorage().getParty(player).add(pokemon);
        CobblemonEvents.POKEMON_CAPTURED.emit(new PokemonCapturedEvent(pokemon, player, this));
        return true;
    }
}
