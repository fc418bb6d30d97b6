// Stand-in for Minecraft's RegistryFriendlyByteBuf: the extra data a server writes when it opens a menu.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
    private final ByteBuffer data = ByteBuffer.allocate(1024);
    private int readerIndex;

    public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
        data.putInt(pos.x()).putInt(pos.y()).putInt(pos.z());
        return this;
    }

    public BlockPos readBlockPos() {
        BlockPos pos = new BlockPos(data.getInt(readerIndex), data.getInt(readerIndex + 4), data.getInt(readerIndex + 8));
        readerIndex += 12;
        return pos;
    }
}
