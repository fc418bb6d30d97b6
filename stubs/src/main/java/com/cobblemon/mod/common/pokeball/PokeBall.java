// Stand-in for Cobblemon's PokeBall: a ball kind, whose item is registered under the same id.
package com.cobblemon.mod.common.pokeball;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class PokeBall {
    private final ResourceLocation name;

    public PokeBall(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public Item getItem$common() {
        return BuiltInRegistries.ITEM.get(name);
    }
}
