/*
 * Creates a BallUpgradeDeskBlockEntity for each placed desk and, when the desk is used with an
 * empty hand on the server, opens that entity's menu for the player.
 */
package de.bravaro.cobbleballupgrades.block;

import de.bravaro.cobbleballupgrades.blockentity.BallUpgradeDeskBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BallUpgradeDeskBlock extends Block implements EntityBlock {
    public BallUpgradeDeskBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BallUpgradeDeskBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The server opens the menu; the desk's position is the extra data the client menu reads to
        // find the same desk.
        if (!level.isClientSide()
                && player instanceof ServerPlayer serverPlayer
                && level.getBlockEntity(pos) instanceof BallUpgradeDeskBlockEntity desk) {
            serverPlayer.openMenu(desk, buffer -> buffer.writeBlockPos(pos));
        }
        // Vanilla's sidedSuccess gives SUCCESS on the client and CONSUME on the server; the use
        // counts as handled even when no desk entity is found at the position.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
