// Stand-in for Cobblemon's Species: name, catch rate and level-up evolutions.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;

import java.util.ArrayList;
import java.util.List;

public class Species {
    private final String name;
    private final int catchRate;
    private final List<Evolution> evolutions = new ArrayList<>();

    public Species(String name, int catchRate) {
        this.name = name;
        this.catchRate = catchRate;
    }

    public String getName() {
        return name;
    }

    public int getCatchRate() {
        return catchRate;
    }

    public List<Evolution> getEvolutions() {
        return evolutions;
    }

    /**
     * Sets only species and level; Cobblemon's create fully initialises the Pokemon.
     */
    public Pokemon create(int level) {
        Pokemon pokemon = new Pokemon();
        pokemon.setSpecies(this);
        pokemon.setLevel(level);
        return pokemon;
    }
}
