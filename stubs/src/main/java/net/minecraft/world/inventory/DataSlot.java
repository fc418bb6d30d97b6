// Stand-in for Minecraft's DataSlot: an int a menu keeps in step between server and client.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);
}
