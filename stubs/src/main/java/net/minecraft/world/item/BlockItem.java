// Stand-in for Minecraft's BlockItem: the item form of a block. The stand-in places blocks through the
// level, not from items, so it keeps nothing of the block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
    }
}
