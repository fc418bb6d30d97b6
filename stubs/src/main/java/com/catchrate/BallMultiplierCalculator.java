// Stand-in for Catch Rate Display's BallMultiplierCalculator: a few balls and their multipliers.
package com.catchrate;

public class BallMultiplierCalculator {
    public BallResult calculate(String ballId, BallContext ctx) {
        return switch (ballId) {
            case "master_ball" -> new BallResult(1.0F, true, "Always catches", true);
            case "great_ball" -> new BallResult(1.5F, true, "", false);
            case "ultra_ball" -> new BallResult(2.0F, true, "", false);
            case "net_ball" -> ctx.waterOrBug()
                    ? new BallResult(3.0F, true, "Water or Bug type", false)
                    : new BallResult(1.0F, false, "Not Water or Bug type", false);
            default -> new BallResult(1.0F, true, "", false);
        };
    }

    /** What the calculation knows of the target. */
    public record BallContext(boolean waterOrBug) {
    }

    public static class BallResult {
        private final float multiplier;
        private final boolean conditionMet;
        private final String reason;
        private final boolean guaranteed;

        public BallResult(float multiplier, boolean conditionMet, String reason, boolean guaranteed) {
            this.multiplier = multiplier;
            this.conditionMet = conditionMet;
            this.reason = reason;
            this.guaranteed = guaranteed;
        }

        public float getMultiplier() {
            return multiplier;
        }

        public boolean getConditionMet() {
            return conditionMet;
        }

        public String getReason() {
            return reason;
        }

        public boolean isGuaranteed() {
            return guaranteed;
        }
    }
}
