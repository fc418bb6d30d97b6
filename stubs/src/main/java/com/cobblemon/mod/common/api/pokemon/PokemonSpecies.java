// Stand-in for Cobblemon's PokemonSpecies: the species the host loads.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.ArrayList;
import java.util.List;

public final class PokemonSpecies {
    private static final List<Species> SPECIES = new ArrayList<>();

    public static void register(Species species) {
        SPECIES.add(species);
    }

    public static List<Species> getImplemented() {
        return List.copyOf(SPECIES);
    }
}
