// Stand-in for Cobblemon's PokeBallCaptureCalculatedEvent: the outcome of a throw, which handlers may change.
package com.cobblemon.mod.common.api.events.pokeball;

import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;

import net.minecraft.world.entity.LivingEntity;

public class PokeBallCaptureCalculatedEvent {
    private final LivingEntity thrower;
    private final EmptyPokeBallEntity pokeBallEntity;
    private CaptureContext captureResult;

    public PokeBallCaptureCalculatedEvent(LivingEntity thrower, EmptyPokeBallEntity pokeBallEntity, CaptureContext captureResult) {
        this.thrower = thrower;
        this.pokeBallEntity = pokeBallEntity;
        this.captureResult = captureResult;
    }

    public LivingEntity getThrower() {
        return thrower;
    }

    public EmptyPokeBallEntity getPokeBallEntity() {
        return pokeBallEntity;
    }

    public CaptureContext getCaptureResult() {
        return captureResult;
    }

    public void setCaptureResult(CaptureContext captureResult) {
        this.captureResult = captureResult;
    }
}
