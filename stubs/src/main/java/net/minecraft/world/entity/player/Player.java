// Stand-in for Minecraft's Player: inventory, hands, open menu, game mode and the messages shown to the player.
package net.minecraft.world.entity.player;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public AbstractContainerMenu containerMenu;
    /** The last message shown on the action bar; the stand-in has no chat. */
    public Component actionBarMessage;
    private boolean creative;

    public Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelected();
    }

    public ItemStack getOffhandItem() {
        return inventory.offhand.get(0);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        if (actionBar) {
            actionBarMessage = message;
        }
    }

    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        // Leaves no menu open, while Minecraft falls back to the player's own inventory menu
        // instead of null.
        containerMenu = null;
    }

    public HolderLookup.Provider registryAccess() {
        return level().registryAccess();
    }
}
