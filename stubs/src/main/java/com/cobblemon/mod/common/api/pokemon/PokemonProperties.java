// Stand-in for Cobblemon's PokemonProperties: here only the species an evolution turns into.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

public class PokemonProperties {
    private final Species species;

    public PokemonProperties(Species species) {
        this.species = species;
    }

    public void apply(Pokemon pokemon) {
        pokemon.setSpecies(species);
    }
}
