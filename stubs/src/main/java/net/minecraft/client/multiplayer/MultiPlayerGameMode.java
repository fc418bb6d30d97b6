// Stand-in for Minecraft's MultiPlayerGameMode. With no network in the stand-in, a menu button click
// goes straight to the server player's open menu, as the server's packet handler would pass it on.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final ServerPlayer server;

    public MultiPlayerGameMode(ServerPlayer server) {
        this.server = server;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        AbstractContainerMenu menu = server.containerMenu;
        if (menu != null && menu.containerId == containerId && menu.stillValid(server) && menu.clickMenuButton(server, buttonId)) {
            menu.broadcastChanges();
        }
    }
}
