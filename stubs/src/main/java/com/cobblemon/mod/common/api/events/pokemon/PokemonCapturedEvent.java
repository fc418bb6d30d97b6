// Stand-in for Cobblemon's PokemonCapturedEvent: a caught Pokemon, already in the player's party.
package com.cobblemon.mod.common.api.events.pokemon;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;

public class PokemonCapturedEvent {
    private final Pokemon pokemon;
    private final ServerPlayer player;
    private final EmptyPokeBallEntity pokeBallEntity;

    public PokemonCapturedEvent(Pokemon pokemon, ServerPlayer player, EmptyPokeBallEntity pokeBallEntity) {
        this.pokemon = pokemon;
        this.player = player;
        this.pokeBallEntity = pokeBallEntity;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public EmptyPokeBallEntity getPokeBallEntity() {
        return pokeBallEntity;
    }
}
