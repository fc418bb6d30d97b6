// Stand-in for Cobblemon's CaptureContext: how a throw ended.
package com.cobblemon.mod.common.api.pokeball.catching;

public record CaptureContext(int numberOfShakes, boolean isSuccessfulCapture, boolean isCriticalCapture) {
}
