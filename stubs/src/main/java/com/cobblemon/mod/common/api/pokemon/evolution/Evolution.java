// Stand-in for Cobblemon's Evolution: a level-up evolution and its result.
package com.cobblemon.mod.common.api.pokemon.evolution;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;

public class Evolution {
    private final int level;
    private final PokemonProperties result;

    public Evolution(int level, PokemonProperties result) {
        this.level = level;
        this.result = result;
    }

    public int getLevel() {
        return level;
    }

    public PokemonProperties getResult() {
        return result;
    }
}
