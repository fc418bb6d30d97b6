// Stand-in for Cobblemon's PokemonCatchRateEvent: the catch rate of a throw, which handlers may change.
package com.cobblemon.mod.common.api.events.pokeball;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;

import net.minecraft.world.entity.LivingEntity;

public class PokemonCatchRateEvent {
    private final LivingEntity thrower;
    private final EmptyPokeBallEntity pokeBallEntity;
    private float catchRate;

    public PokemonCatchRateEvent(LivingEntity thrower, EmptyPokeBallEntity pokeBallEntity, float catchRate) {
        this.thrower = thrower;
        this.pokeBallEntity = pokeBallEntity;
        this.catchRate = catchRate;
    }

    public LivingEntity getThrower() {
        return thrower;
    }

    public EmptyPokeBallEntity getPokeBallEntity() {
        return pokeBallEntity;
    }

    public float getCatchRate() {
        return catchRate;
    }

    public void setCatchRate(float catchRate) {
        this.catchRate = catchRate;
    }
}
