/*
 * Keeps the desk's items in a fixed list and serves it three ways: as the Container the menu's
 * slots read and write, as the MenuProvider the block opens, and as NBT data saved and loaded with
 * the chunk. removeItem and setItem mark the entity changed so the world saves it.
 * removeItemNoUpdate and clearContent leave that flag alone.
 */
package de.bravaro.cobbleballupgrades.blockentity;

import de.bravaro.cobbleballupgrades.CobbleBallUpgrades;
import de.bravaro.cobbleballupgrades.inventory.BallUpgradeDeskMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the desk's nine slots: slot 0 the ball, slots 1 to 8 the upgrades. The items, their custom
 * data included, are saved with the block entity.
 */
public class BallUpgradeDeskBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Nine entries for life; NonNullList rejects null, so an empty slot holds ItemStack.EMPTY, and
     * an index outside 0 to 8 throws.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(9, ItemStack.EMPTY);

    public BallUpgradeDeskBlockEntity(BlockPos pos, BlockState state) {
        // Reads the type from the mod's holder, so a desk entity can only be created after the
        // block entity type has been registered.
        super(CobbleBallUpgrades.BALL_UPGRADE_DESK_BLOCK_ENTITY.get(), pos, state);
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        return this.items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack removed = ContainerHelper.removeItem(this.items, slot, amount);
        // Removing from an empty slot, or an amount of 0, returns EMPTY and does not mark the
        // entity changed.
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // Vanilla's check: the entity must still stand at its position and the player must be
        // within reach of it.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // NonNullList.clear resets every slot to EMPTY while keeping the size at nine.
        this.items.clear();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.cobbleballupgrades.ball_upgrade_desk");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Passes this entity as the container, so the menu's slots act directly on this list.
        return new BallUpgradeDeskMenu(containerId, playerInventory, this);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Writes only the non-empty slots, each with its slot index.
        ContainerHelper.saveAllItems(tag, this.items, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // loadAllItems fills only the slots present in the tag, so clearing first keeps items that
        // are absent from the saved data from staying in the list.
        this.items.clear();
        ContainerHelper.loadAllItems(tag, this.items, registries);
    }
}
