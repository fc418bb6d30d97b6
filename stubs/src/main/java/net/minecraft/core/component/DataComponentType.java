// Stand-in for Minecraft's DataComponentType: a named item component and how it is written to and read from NBT.
package net.minecraft.core.component;

import java.util.function.BiFunction;

import net.minecraft.nbt.CompoundTag;

public record DataComponentType<T>(String name, Writer<T> writer, BiFunction<CompoundTag, String, T> reader) {
    public interface Writer<T> {
        void write(CompoundTag tag, String key, T value);
    }
}
