// Stand-in for Cobblemon's Pokemon: species, level (1 to 100), shininess, IVs (random at birth), UUID,
// caught ball, original trainer and store coordinates. Health, aspects and characteristic are not modelled.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.api.storage.StoreCoordinates;
import com.cobblemon.mod.common.pokeball.PokeBall;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Pokemon {
    private Species species;
    private int level = 1;
    private boolean shiny;
    private final Map<Stats, Integer> ivs = new EnumMap<>(Stats.class);
    private UUID uuid = UUID.randomUUID();
    private PokeBall caughtBall;
    private OriginalTrainerType originalTrainerType = OriginalTrainerType.NONE;
    private String originalTrainer;
    private String originalTrainerName;
    private final AtomicReference<StoreCoordinates<?>> storeCoordinates = new AtomicReference<>();

    public Pokemon() {
        for (Stats stat : Stats.values()) {
            ivs.put(stat, ThreadLocalRandom.current().nextInt(32));
        }
    }

    public Species getSpecies() {
        return species;
    }

    public void setSpecies(Species species) {
        this.species = species;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = Math.max(1, Math.min(100, level));
    }

    /**
     * Always the species name here; Cobblemon gives the nickname when one is set.
     */
    public MutableComponent getDisplayName(boolean showTitle) {
        return Component.literal(species.getName());
    }

    public boolean getShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    /**
     * Does nothing here; Cobblemon recomputes the Pokemon's aspects.
     */
    public void updateAspects() {
    }

    /**
     * Does nothing here; Cobblemon restores health and move PP and clears status.
     */
    public void heal() {
    }

    public Map<Stats, Integer> getIvs() {
        return ivs;
    }

    public void setIV(Stats stat, int value) {
        ivs.put(stat, value);
    }

    public void recalculateCharacteristic() {
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public PokeBall getCaughtBall() {
        return caughtBall;
    }

    public void setCaughtBall(PokeBall caughtBall) {
        this.caughtBall = caughtBall;
    }

    public OriginalTrainerType getOriginalTrainerType() {
        return originalTrainerType;
    }

    public void setOriginalTrainerType$common(OriginalTrainerType originalTrainerType) {
        this.originalTrainerType = originalTrainerType;
    }

    public String getOriginalTrainer() {
        return originalTrainer;
    }

    public void setOriginalTrainer$common(String originalTrainer) {
        this.originalTrainer = originalTrainer;
    }

    public String getOriginalTrainerName() {
        return originalTrainerName;
    }

    public void setOriginalTrainerName(String originalTrainerName) {
        this.originalTrainerName = originalTrainerName;
    }

    public AtomicReference<StoreCoordinates<?>> getStoreCoordinates() {
        return storeCoordinates;
    }

    /** Evolutions whose level this Pokemon has reached. */
    public List<Evolution> getEvolutions() {
        // This stub keeps only evolutions whose level is reached; Cobblemon lists every evolution
        // of the form, unfiltered.
        return species.getEvolutions().stream().filter(evolution -> evolution.getLevel() <= level).toList();
    }

    /** Evolutions still waiting for a higher level. */
    public List<Evolution> getLockedEvolutions() {
        return species.getEvolutions().stream().filter(evolution -> evolution.getLevel() > level).toList();
    }

    /** A copy outside any store. */
    public Pokemon clone(boolean useJson, HolderLookup.Provider registryAccess) {
        // Both arguments are ignored, and only the fields modelled here are copied.
        Pokemon copy = new Pokemon();
        copy.species = species;
        copy.level = level;
        copy.shiny = shiny;
        copy.ivs.putAll(ivs);
        copy.uuid = uuid;
        copy.caughtBall = caughtBall;
        copy.originalTrainerType = originalTrainerType;
        copy.originalTrainer = originalTrainer;
        copy.originalTrainerName = originalTrainerName;
        return copy;
    }
}
