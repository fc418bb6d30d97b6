/*
 * Builds the container menu for the ball upgrade desk: eight single-item upgrade slots around one
 * ball slot, then the player's inventory and hotbar, plus one synced integer that counts down a
 * glow effect. The public Container constructor takes the desk storage directly with no level
 * access, while the buffer constructor reads a block position and falls back to an empty nine-slot
 * container if no desk is there. The infuse button asks CobblemonBallUpgrades for a result,
 * consumes the ingredients, writes the result into the ball slot and starts the glow. Every desk
 * slot change triggers a broadcast, which syncs the slots and ticks the glow down.
 */
package de.bravaro.cobbleballupgrades.inventory;

import de.bravaro.cobbleballupgrades.CobbleBallUpgrades;
import de.bravaro.cobbleballupgrades.blockentity.BallUpgradeDeskBlockEntity;
import de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BallUpgradeDeskMenu extends AbstractContainerMenu {
    /**
     * Button id that clickMenuButton treats as the infuse request; any other id is rejected.
     */
    public static final int INFUSE_BUTTON_ID = 0;

    /**
     * Menu indices: 0 to 8 are desk slots, 9 to 35 the main inventory, 36 to 44 the hotbar;
     * PLAYER_HOTBAR_END is inclusive, hence the +1 where it is used as an exclusive bound.
     */
    private static final int PLAYER_INV_START = 9;
    private static final int PLAYER_HOTBAR_START = PLAYER_INV_START + 27;
    private static final int PLAYER_HOTBAR_END = PLAYER_HOTBAR_START + 8;

    private final Container container;
    private final ContainerLevelAccess access;
    /**
     * Remaining glow ticks, set to 20 by an infuse and synced through the data slot added in the
     * constructor.
     */
    private int infuseGlowTicks;

    public BallUpgradeDeskMenu(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        // The block position must be the first value written to the buffer when the menu is
        // opened.
        this(containerId, playerInventory, buffer.readBlockPos());
    }

    private BallUpgradeDeskMenu(int containerId, Inventory playerInventory, BlockPos pos) {
        this(containerId, playerInventory, resolveContainer(playerInventory, pos), resolveAccess(playerInventory, pos));
    }

    public BallUpgradeDeskMenu(int containerId, Inventory playerInventory, Container container) {
        // With ContainerLevelAccess.NULL, stillValid skips the block and distance check, so this
        // menu stays valid wherever the player moves.
        this(containerId, playerInventory, container, ContainerLevelAccess.NULL);
    }

    private BallUpgradeDeskMenu(int containerId, Inventory playerInventory, Container container, ContainerLevelAccess access) {
        super(CobbleBallUpgrades.BALL_UPGRADE_DESK_MENU.get(), containerId);
        // Throws if the container has fewer than nine slots, since the desk slots below address
        // indices 0 to 8.
        checkContainerSize(container, 9);
        this.container = container;
        this.access = access;
        this.container.startOpen(playerInventory.player);

        // Upgrade slots are added first, so they take menu indices 0 to 7 while mapping to
        // container indices 1 to 8; container index 0 is the ball slot and becomes menu index 8.
        addSlot(new UpgradeSlot(container, 1, 91, 16));
        addSlot(new UpgradeSlot(container, 2, 54, 38));
        addSlot(new UpgradeSlot(container, 3, 128, 38));
        addSlot(new UpgradeSlot(container, 4, 28, 74));
        addSlot(new UpgradeSlot(container, 5, 154, 74));
        addSlot(new UpgradeSlot(container, 6, 54, 110));
        addSlot(new UpgradeSlot(container, 7, 128, 110));
        addSlot(new UpgradeSlot(container, 8, 91, 132));
        addSlot(new BallSlot(container, 0, 91, 74));

        addPlayerInventory(playerInventory);
        // Tracks infuseGlowTicks as a synced integer, so getInfuseGlowTicks reports the same
        // countdown on both sides.
        addDataSlot(new DataSlot() {
            @Override
            public int get() {
                return infuseGlowTicks;
            }

            @Override
            public void set(int value) {
                infuseGlowTicks = value;
            }
        });
    }

    private static Container resolveContainer(Inventory playerInventory, BlockPos pos) {
        var level = playerInventory.player.level();
        var blockEntity = level.getBlockEntity(pos);
        // A blank nine-slot container keeps the size check in the main constructor passing when
        // the position holds no desk.
        return blockEntity instanceof BallUpgradeDeskBlockEntity desk ? desk : new SimpleContainer(9);
    }

    private static ContainerLevelAccess resolveAccess(Inventory playerInventory, BlockPos pos) {
        return ContainerLevelAccess.create(playerInventory.player.level(), pos);
    }

    private void addPlayerInventory(Inventory playerInventory) {
        final int slotSize = 18;
        final int startX = 22;
        final int inventoryY = 200;
        final int hotbarY = 258;

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Main rows use player inventory indices 9 to 35; for example row 1, column 2 is
                // index 20, drawn at x 58, y 218.
                this.addSlot(new Slot(playerInventory, column + row * 9 + 9,
                        startX + column * slotSize,
                        inventoryY + row * slotSize));
            }
        }

        for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot) {
            // Hotbar indices 0 to 8 sit on their own row at y 258, below the main rows.
            this.addSlot(new Slot(playerInventory, hotbarSlot, startX + hotbarSlot * slotSize, hotbarY));
        }
    }

    @Override
    public void broadcastChanges() {
        super.broadcastChanges();
        // Counts down once per broadcast, after the current value has been sent, and stops at
        // zero; slot changes also call this method, so each of them takes a tick too.
        if (this.infuseGlowTicks > 0) {
            this.infuseGlowTicks--;
        }
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id != INFUSE_BUTTON_ID) {
            return false;
        }

        // The client reports success without touching items; the server does the real work when it
        // handles the same button.
        if (player.level().isClientSide()) {
            return true;
        }

        ItemStack result = CobblemonBallUpgrades.createResult(this.container);
        // An empty result means the contents form no valid upgrade, so nothing is consumed.
        if (result.isEmpty()) {
            return false;
        }

        CobblemonBallUpgrades.consumeIngredients(this.container);
        // The result replaces whatever is in container slot 0, the ball slot.
        this.container.setItem(0, result);
        this.infuseGlowTicks = 20;
        // Broadcasting right away sends the new items and a glow of 20, after which the counter
        // drops to 19.
        this.broadcastChanges();
        return true;
    }

    public boolean hasPendingResult() {
        // Recomputes the result from the current contents on every call without changing anything.
        return !CobblemonBallUpgrades.createResult(this.container).isEmpty();
    }

    public int getInfuseGlowTicks() {
        return this.infuseGlowTicks;
    }

    @Override
    public boolean stillValid(Player player) {
        return stillValid(this.access, player, CobbleBallUpgrades.BALL_UPGRADE_DESK.get());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack copied = stack.copy();

        // Items in a desk slot go to the player's side, filling the main inventory before the
        // hotbar.
        if (index < PLAYER_INV_START) {
            if (!this.moveItemStackTo(stack, PLAYER_INV_START, PLAYER_HOTBAR_END + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (CobblemonBallUpgrades.isCobblemonBall(stack)) {
            // The ball slot is the last desk slot in the menu
            if (!this.moveItemStackTo(stack, 8, 9, false)) {
                return ItemStack.EMPTY;
            }
        } else if (CobblemonBallUpgrades.isShinyUpgradeStone(stack)
                || CobblemonBallUpgrades.isLevelUpUpgrade(stack)
                || CobblemonBallUpgrades.isMasterballUpgrade(stack)
                || CobblemonBallUpgrades.isRandomUpgrade(stack)
                || CobblemonBallUpgrades.isCatchChanceUpgrade(stack)
                || CobblemonBallUpgrades.isIvMaxUpgrade(stack)
                || CobblemonBallUpgrades.isEvolutionUpgrade(stack)) {
            // Upgrade slots hold one item each, so a stack of five matching upgrades fills up to
            // five empty upgrade slots and leaves the rest in place.
            if (!this.moveItemStackTo(stack, 0, 8, false)) {
                return ItemStack.EMPTY;
            }
        } else if (index < PLAYER_HOTBAR_START) {
            // Other items move from the main inventory to the hotbar, and from the hotbar back to
            // the main inventory below.
            if (!this.moveItemStackTo(stack, PLAYER_HOTBAR_START, PLAYER_HOTBAR_END + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, PLAYER_INV_START, PLAYER_HOTBAR_START, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }

        // Returning EMPTY when nothing moved ends the repeated shift-click transfer; otherwise the
        // copy tells the caller what was moved.
        if (stack.getCount() == copied.getCount()) {
            return ItemStack.EMPTY;
        }

        slot.onTake(player, stack);
        return copied;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.container.stopOpen(player);
    }

    /**
     * Each change to a desk slot forces an immediate broadcast, so the other side sees the new
     * contents without waiting for the next tick.
     */
    private abstract class DeskSlot extends Slot {
        private DeskSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public void setChanged() {
            super.setChanged();
            BallUpgradeDeskMenu.this.broadcastChanges();
        }
    }

    private final class BallSlot extends DeskSlot {
        private BallSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            return CobblemonBallUpgrades.isCobblemonBall(stack);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }

    private final class UpgradeSlot extends DeskSlot {
        private UpgradeSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(ItemStack stack) {
            // Accepts the same seven upgrade kinds that quickMoveStack routes to the upgrade
            // slots.
            return CobblemonBallUpgrades.isShinyUpgradeStone(stack)
                    || CobblemonBallUpgrades.isLevelUpUpgrade(stack)
                    || CobblemonBallUpgrades.isMasterballUpgrade(stack)
                    || CobblemonBallUpgrades.isRandomUpgrade(stack)
                    || CobblemonBallUpgrades.isCatchChanceUpgrade(stack)
                    || CobblemonBallUpgrades.isIvMaxUpgrade(stack)
                    || CobblemonBallUpgrades.isEvolutionUpgrade(stack);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
