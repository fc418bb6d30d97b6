/*
 * Tests the desk end to end and in parts. Using the placed block opens the server menu and the
 * client screen. Shift-clicks fill the slots, the screen's button infuses the upgrades, and the
 * result survives a save and load. The rule-level tests call createResult and the menu directly on
 * containers built by ModTest's desk helper. Menu indices 9 to 35 are player inventory slots 9 to
 * 35 and index 36 is hotbar slot 0, as the moves below show.
 */
package de.bravaro.cobbleballupgrades;

import static de.bravaro.cobbleballupgrades.CobbleBallUpgrades.*;
import static de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades.createResult;
import static org.junit.jupiter.api.Assertions.*;

import de.bravaro.cobbleballupgrades.blockentity.BallUpgradeDeskBlockEntity;
import de.bravaro.cobbleballupgrades.client.CobbleBallUpgradesClient.BallUpgradeDeskScreen;
import de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades;
import de.bravaro.cobbleballupgrades.inventory.BallUpgradeDeskMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.Test;

class DeskTest extends ModTest {
    @Test
    void playerUpgradesABallAtThePlacedDesk() {
        Level level = new Level(false);
        BlockPos pos = new BlockPos(3, 64, -2);
        BlockState state = BALL_UPGRADE_DESK.get().defaultBlockState();
        level.setBlockAndUpdate(pos, state);
        BallUpgradeDeskBlockEntity desk = (BallUpgradeDeskBlockEntity) level.getBlockEntity(pos);
        ServerPlayer player = new ServerPlayer(level);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer(level);
        // Built on the server player so a button click on the client screen reaches the server
        // menu, which is how the later click changes the desk.
        minecraft.gameMode = new MultiPlayerGameMode(player);

        // One use opens both the server menu and the client screen.
        state.useWithoutItem(level, player, new BlockHitResult(pos));
        BallUpgradeDeskMenu menu = (BallUpgradeDeskMenu) player.containerMenu;
        BallUpgradeDeskScreen screen = (BallUpgradeDeskScreen) minecraft.screen;
        assertSame(minecraft.player.containerMenu, screen.getMenu());
        // The client menu's slot is backed by the placed desk entity, found through the position
        // the block writes for the client.
        assertSame(desk, screen.getMenu().slots.get(8).container);
        // The infuse button sits 60 and 170 pixels from the screen's origin.
        int buttonX = screen.getGuiLeft() + 60;
        int buttonY = screen.getGuiTop() + 170;
        screen.tick();
        // With an empty desk, clicking the button is not handled.
        assertFalse(screen.mouseClicked(buttonX, buttonY, 0));

        Inventory inventory = player.getInventory();
        // Two shiny stones are here, but shift-clicking moves only one, so one stays behind.
        inventory.setItem(9, cobblemon("poke_ball"));
        inventory.setItem(10, new ItemStack(SHINY_UPGRADE_STONE.get(), 2));
        inventory.setItem(11, new ItemStack(IV_MAX_UPGRADE.get()));
        for (int slot = 9; slot <= 11; slot++) {
            menu.quickMoveStack(player, slot);
        }
        screen.tick();
        // With a ball and two new upgrades in place, the click is handled.
        assertTrue(screen.mouseClicked(buttonX, buttonY, 0));

        ItemStack result = desk.getItem(0);
        assertTrue(CobblemonBallUpgrades.hasShinyUpgrade(result) && CobblemonBallUpgrades.hasIvMaxUpgrade(result));
        // The upgraded ball also gets the enchantment glint.
        assertEquals(Boolean.TRUE, result.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        // The two upgrade items placed are consumed.
        assertTrue(desk.getItem(1).isEmpty() && desk.getItem(2).isEmpty());
        assertEquals(1, inventory.getItem(10).getCount());

        GuiGraphics graphics = new GuiGraphics(640, 360);
        screen.render(graphics, buttonX, buttonY, 0);
        // Checks that the screen drew its panel colour just inside its top-left corner.
        assertEquals(0xFF1C1A24, graphics.getImage().getRGB(screen.getGuiLeft() + 1, screen.getGuiTop() + 1));

        BallUpgradeDeskBlockEntity reloaded = BALL_UPGRADE_DESK_BLOCK_ENTITY.get().create(pos, state);
        // Round trip through saved data; the ball and its upgrade data must come back identical.
        reloaded.loadWithComponents(desk.saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertTrue(ItemStack.isSameItemSameComponents(result, reloaded.getItem(0)));

        // Closing the screen clears both the screen and the client player's menu.
        screen.onClose();
        assertNull(minecraft.screen);
        assertNull(minecraft.player.containerMenu);
    }

    @Test
    void resultNeedsABallAndANewFlagAndNeverRandomWithEvolution() {
        // A non-ball in slot 0 gives no result.
        assertTrue(createResult(desk(cobblemon("rare_candy"), SHINY_UPGRADE_STONE)).isEmpty());
        // A ball with no upgrades gives no result.
        assertTrue(createResult(desk(cobblemon("poke_ball"))).isEmpty());
        // Random and evolution are rejected together, whether both are new or random is already on
        // the ball.
        assertTrue(createResult(desk(cobblemon("poke_ball"), RANDOM_UPGRADE, EVOLUTION_UPGRADE)).isEmpty());
        assertTrue(createResult(desk(upgraded("poke_ball", RANDOM_UPGRADE), EVOLUTION_UPGRADE)).isEmpty());
        // An upgrade the ball already has adds no new flag, so there is no result.
        assertTrue(createResult(desk(upgraded("poke_ball", SHINY_UPGRADE_STONE), SHINY_UPGRADE_STONE)).isEmpty());

        ItemStack balls = cobblemon("poke_ball");
        balls.setCount(5);
        // Adding a new flag next to an existing one works and keeps both.
        ItemStack result = createResult(desk(upgraded("poke_ball", SHINY_UPGRADE_STONE), SHINY_UPGRADE_STONE, LEVEL_UP_UPGRADE));
        assertTrue(CobblemonBallUpgrades.hasShinyUpgrade(result) && CobblemonBallUpgrades.hasLevelUpUpgrade(result));
        // From a stack of five balls, the result is a single ball.
        assertEquals(1, createResult(desk(balls, LEVEL_UP_UPGRADE)).getCount());
    }

    @Test
    void infuseUsesOneOfEachKindAndNothingWhenRejected() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        // Two level-up upgrades and a shiny stone; button id 1 is not the infuse button, so it
        // does nothing.
        SimpleContainer container = desk(cobblemon("poke_ball"), LEVEL_UP_UPGRADE, LEVEL_UP_UPGRADE, SHINY_UPGRADE_STONE);
        BallUpgradeDeskMenu menu = new BallUpgradeDeskMenu(1, player.getInventory(), container);
        assertFalse(menu.clickMenuButton(player, 1));
        assertTrue(menu.clickMenuButton(player, BallUpgradeDeskMenu.INFUSE_BUTTON_ID));
        assertTrue(CobblemonBallUpgrades.hasLevelUpUpgrade(container.getItem(0)));
        // Infusing uses one of each kind, slots 1 and 3, and leaves the second level-up in slot 2.
        assertTrue(container.getItem(1).isEmpty() && container.getItem(3).isEmpty());
        assertFalse(container.getItem(2).isEmpty());

        SimpleContainer rejected = desk(cobblemon("poke_ball"), RANDOM_UPGRADE, EVOLUTION_UPGRADE);
        // A rejected combination is not infused and consumes nothing.
        assertFalse(new BallUpgradeDeskMenu(2, player.getInventory(), rejected).clickMenuButton(player, BallUpgradeDeskMenu.INFUSE_BUTTON_ID));
        assertTrue(rejected.getItem(0).is(cobblemon("poke_ball").getItem()) && !rejected.getItem(1).isEmpty() && !rejected.getItem(2).isEmpty());
    }

    @Test
    void shiftClickRoutesEachKindOfItem() {
        ServerPlayer player = new ServerPlayer(new Level(false));
        SimpleContainer container = new SimpleContainer(9);
        BallUpgradeDeskMenu menu = new BallUpgradeDeskMenu(1, player.getInventory(), container);
        Inventory inventory = player.getInventory();
        ItemStack balls = cobblemon("poke_ball");
        balls.setCount(16);
        inventory.setItem(9, balls);
        inventory.setItem(10, new ItemStack(LEVEL_UP_UPGRADE.get(), 3));
        inventory.setItem(11, cobblemon("rare_candy"));

        // Menu index 9 is inventory slot 9; the ball slot takes one ball of 16, leaving 15.
        menu.quickMoveStack(player, 9);
        assertEquals(1, container.getItem(0).getCount());
        assertEquals(15, inventory.getItem(9).getCount());
        // Each shift-click of the three-stack puts one level-up into the next free upgrade slot.
        menu.quickMoveStack(player, 10);
        menu.quickMoveStack(player, 10);
        assertEquals(1, container.getItem(1).getCount());
        assertEquals(1, container.getItem(2).getCount());
        // Menu slot 8 is the ball slot, which refuses upgrades, and menu slot 0 is an upgrade
        // slot, which refuses balls.
        assertFalse(menu.slots.get(8).mayPlace(inventory.getItem(10)) || menu.slots.get(0).mayPlace(balls));

        // Shift-clicking the ball slot empties desk index 0 and merges the ball back into the
        // stack of 15, making 16.
        menu.quickMoveStack(player, 8);
        assertTrue(container.getItem(0).isEmpty());
        assertEquals(16, inventory.getItem(9).getCount());
        // The desk does not accept rare candy, so shift-clicking it from the main inventory moves
        // it to hotbar slot 0.
        menu.quickMoveStack(player, 11);
        assertTrue(inventory.getItem(0).is(cobblemon("rare_candy").getItem()));
        // Menu index 36 is hotbar slot 0; the candy goes back to the first free main inventory
        // slot, 11.
        menu.quickMoveStack(player, 36);
        assertTrue(inventory.getItem(0).isEmpty() && inventory.getItem(11).is(cobblemon("rare_candy").getItem()));
    }
}
