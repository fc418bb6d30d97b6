// Stand-in for Minecraft's NBT Tag: a value that can be copied deeply.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_COMPOUND = 10;

    Tag copy();
}
