// Stand-in for Cobblemon's PokemonStore: puts a Pokemon at a position.
package com.cobblemon.mod.common.api.storage;

import com.cobblemon.mod.common.pokemon.Pokemon;

public abstract class PokemonStore<T extends StorePosition> {
    public abstract void set(T position, Pokemon pokemon);
}
