// Stand-in for Cobblemon's PlayerPartyStore: six slots; a Pokemon put in a slot learns its coordinates.
package com.cobblemon.mod.common.api.storage.party;

import com.cobblemon.mod.common.api.storage.PokemonStore;
import com.cobblemon.mod.common.api.storage.StoreCoordinates;
import com.cobblemon.mod.common.pokemon.Pokemon;

public class PlayerPartyStore extends PokemonStore<PartyPosition> {
    private final Pokemon[] slots = new Pokemon[6];

    public int size() {
        return slots.length;
    }

    public Pokemon get(int slot) {
        return slots[slot];
    }

    public boolean add(Pokemon pokemon) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                set(new PartyPosition(slot), pokemon);
                return true;
            }
        }
        // A full party gives false here; Cobblemon's party add sends the Pokemon to the player's
        // PC instead.
        return false;
    }

    @Override
    public void set(PartyPosition position, Pokemon pokemon) {
        if (slots[position.slot()] != null) {
            slots[position.slot()].getStoreCoordinates().set(null);
        }
        slots[position.slot()] = pokemon;
        pokemon.getStoreCoordinates().set(new StoreCoordinates<>(this, position));
    }
}
