// Stand-in for Minecraft's DataComponents: the two item components the mod reads and writes.
package net.minecraft.core.component;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>("minecraft:custom_data",
            (tag, key, data) -> tag.put(key, data.copyTag()), (tag, key) -> CustomData.of(tag.getCompound(key)));
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = new DataComponentType<>("minecraft:enchantment_glint_override",
            CompoundTag::putBoolean, CompoundTag::getBoolean);
}
