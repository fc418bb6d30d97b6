// Stand-in for Cobblemon's OriginalTrainerType.
package com.cobblemon.mod.common.pokemon;

public enum OriginalTrainerType {
    NONE, PLAYER, NPC
}
