/*
 * Holds no members, and the private constructor blocks making instances.
 */
package de.bravaro.cobbleballupgrades.game;

public final class BallUpgradeDeskEvents {
    private BallUpgradeDeskEvents() {
    }
}
