// Stand-in for Minecraft's Mth: the two maths helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
