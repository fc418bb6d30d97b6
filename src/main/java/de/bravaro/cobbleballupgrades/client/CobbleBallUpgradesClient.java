/*
 * Client-side presentation for the ball-upgrade mod, split across three event-driven pieces. The
 * mod-bus subscriber binds the upgrade desk menu type to its custom screen. A game-bus tooltip
 * listener either explains an upgrade item or lists the upgrades on a Cobblemon ball, rewriting
 * catch-rate lines when the catch chance upgrade is present. The screen is drawn entirely from
 * solid fills: eight upgrade slots are wired to a central slot by animated connectors, and its red
 * Infuse button is enabled each tick from the menu's pending-result flag and sends a button click
 * to the server.
 */
package de.bravaro.cobbleballupgrades.client;

import de.bravaro.cobbleballupgrades.CobbleBallUpgrades;
import de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades;
import de.bravaro.cobbleballupgrades.inventory.BallUpgradeDeskMenu;

import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Listens on the mod bus, where menu screen registration is posted, and only on the physical
 * client.
 */
@EventBusSubscriber(modid = "cobbleballupgrades", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class CobbleBallUpgradesClient {

    private CobbleBallUpgradesClient() {
    }

    /**
     * Binds the desk menu type to BallUpgradeDeskScreen, so opening that menu on the client builds
     * this screen with the menu, player inventory and title it receives.
     */
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(
                CobbleBallUpgrades.BALL_UPGRADE_DESK_MENU.get(),
                (menu, playerInventory, title) -> new BallUpgradeDeskScreen(menu, playerInventory, title)
        );
    }

    /**
     * Has no bus argument, so it sits on the default game bus, where item tooltip events are
     * posted every time a tooltip is built.
     */
    @EventBusSubscriber(modid = "cobbleballupgrades", value = Dist.CLIENT)
    public static final class Tooltips {
        private Tooltips() {
        }

        /**
         * Runs at lowest priority, after other listeners have added their lines, so the catch-rate
         * lines it strips are already in the list. An upgrade item gets only its description; a
         * Cobblemon ball gets one line per upgrade it carries, in a fixed order and colour; any
         * other stack is left untouched.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onItemTooltip(ItemTooltipEvent event) {
            if (appendItemDescription(event)) {
                return;
            }
            if (!CobblemonBallUpgrades.isCobblemonBall(event.getItemStack())) {
                return;
            }

            // Old catch-rate lines are removed before the new "2x catch rate" line is added; in
            // the other order the multiplier pattern would delete that new line too.
            if (CobblemonBallUpgrades.hasCatchChanceUpgrade(event.getItemStack())) {
                replaceCatchRateLines(event.getToolTip());
                event.getToolTip().add(Component.literal("2x catch rate").withStyle(ChatFormatting.GRAY));
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.catch_chance_upgrade")
                                .withStyle(ChatFormatting.GRAY)
                );
            }
            if (CobblemonBallUpgrades.hasShinyUpgrade(event.getItemStack())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.shiny_upgrade")
                                .withStyle(ChatFormatting.AQUA)
                );
            }
            if (CobblemonBallUpgrades.hasLevelUpUpgrade(event.getItemStack())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.level_up_upgrade")
                                .withStyle(ChatFormatting.GOLD)
                );
            }
            if (CobblemonBallUpgrades.hasMasterballUpgrade(event.getItemStack())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.masterball_upgrade")
                                .withStyle(ChatFormatting.LIGHT_PURPLE)
                );
            }
            if (CobblemonBallUpgrades.hasRandomUpgrade(event.getItemStack())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.random_upgrade")
                                .withStyle(ChatFormatting.GREEN)
                );
            }
            if (CobblemonBallUpgrades.hasIvMaxUpgrade(event.getItemStack())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.iv_max_upgrade")
                                .withStyle(ChatFormatting.RED)
                );
            }
            if (CobblemonBallUpgrades.hasEvolutionUpgrade(event.getItemStack())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.evolution_upgrade")
                                .withStyle(ChatFormatting.YELLOW)
                );
            }
        }

        /**
         * Checks the stack against each of the eight upgrade items in turn and adds the first
         * match's gray description line. Returning true tells the caller the stack was an upgrade
         * item, so the ball checks are skipped.
         */
        private static boolean appendItemDescription(ItemTooltipEvent event) {
            if (event.getItemStack().is(CobbleBallUpgrades.SHINY_UPGRADE_STONE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.shiny_upgrade_stone_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.SUPER_RARE_CANDY.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.super_rare_candy_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.LEVEL_UP_UPGRADE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.level_up_upgrade_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.MASTERBALL_UPGRADE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.masterball_upgrade_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.RANDOM_UPGRADE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.random_upgrade_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.CATCH_CHANCE_UPGRADE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.catch_chance_upgrade_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.IV_MAX_UPGRADE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.iv_max_upgrade_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            if (event.getItemStack().is(CobbleBallUpgrades.EVOLUTION_UPGRADE.get())) {
                event.getToolTip().add(
                        Component.translatable("tooltip.cobbleballupgrades.evolution_upgrade_desc")
                                .withStyle(ChatFormatting.GRAY)
                );
                return true;
            }
            return false;
        }

        // Removes existing catch rate lines, including multiplier entries such as "1.5x".
        private static void replaceCatchRateLines(List<Component> tooltip) {
            // Walks from the last index down, so removing a line never shifts a line that has not
            // been checked yet. For example, "Base Catch Rate: 1.5x" lowercases to text containing
            // "catch rate" and is removed, and "x2" stays because the pattern needs the digits
            // before the x.
            for (int i = tooltip.size() - 1; i >= 0; i--) {
                String lower = tooltip.get(i).getString().toLowerCase(Locale.ROOT);
                // The final pattern matches any whole-word number followed by x, such as "2x" or
                // "1.5x", wherever it appears in the line.
                if (lower.contains("catch rate")
                        || lower.contains("fangrate")
                        || lower.contains("catch chance upgrade")
                        || lower.contains("base catch rate")
                        || lower.matches(".*\\b\\d+(?:\\.\\d+)?x\\b.*")) {
                    tooltip.remove(i);
                }
            }
        }
    }

    /**
     * Container screen for the desk menu. Slots 0 to 7 are treated as upgrade slots and slot 8 as
     * the central slot, both by position and by which slots get connectors.
     */
    public static final class BallUpgradeDeskScreen extends AbstractContainerScreen<BallUpgradeDeskMenu> {
        /**
         * Menu slot indices that get a connector to the central slot and an upgrade-slot frame.
         */
        private static final int[] CONNECTOR_INDICES = {0, 1, 2, 3, 4, 5, 6, 7};
        private RedButton infuseButton;

        /**
         * Sets a 206 by 294 pixel panel and moves the inventory label below the desk area, which
         * ends at y 180.
         */
        public BallUpgradeDeskScreen(BallUpgradeDeskMenu menu, Inventory playerInventory, Component title) {
            super(menu, playerInventory, title);
            this.imageWidth = 206;
            this.imageHeight = 294;
            this.inventoryLabelX = 22;
            this.inventoryLabelY = 186;
            this.titleLabelX = 18;
            this.titleLabelY = 12;
        }

        /**
         * The button is created after super.init() because leftPos and topPos are computed there.
         * At x offset 52 with width 102 it ends at 154, leaving 52 pixels on each side of the
         * 206-wide panel.
         */
        @Override
        protected void init() {
            super.init();
            this.infuseButton = this.addRenderableWidget(new RedButton(
                    this.leftPos + 52,
                    this.topPos + 160,
                    102,
                    22,
                    Component.literal("Infuse"),
                    button -> {
                        // minecraft and gameMode are checked because the click is sent through
                        // gameMode, and the handler does nothing if either is unset.
                        if (this.minecraft != null && this.minecraft.gameMode != null) {
                            // Sends the infuse button id for this menu to the server,
                            // where the menu decides what the click does.
                            this.minecraft.gameMode.handleInventoryButtonClick(this.menu.containerId, BallUpgradeDeskMenu.INFUSE_BUTTON_ID);
                        }
                    }
            ));
        }

        /**
         * Re-reads the menu's pending-result flag on every tick, so the Infuse button can be
         * clicked only while the menu reports a result to apply. The null check skips the update
         * while the field is unset.
         */
        @Override
        protected void containerTick() {
            super.containerTick();
            if (this.infuseButton != null) {
                this.infuseButton.active = this.menu.hasPendingResult();
            }
        }

        /**
         * Later fills paint over earlier ones, so the order matters: panel layers come first, then
         * circuit lines and connectors, then slot frames on top so they cover the connector ends.
         */
        @Override
        protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
            int left = this.leftPos;
            int top = this.topPos;

            guiGraphics.fill(left, top, left + this.imageWidth, top + this.imageHeight, 0xFF1C1A24);
            guiGraphics.fill(left + 4, top + 4, left + this.imageWidth - 4, top + 180, 0xFFEAE8F6);
            guiGraphics.fill(left + 8, top + 8, left + this.imageWidth - 8, top + 176, 0xFFD9D7E8);
            guiGraphics.fill(left + 12, top + 14, left + this.imageWidth - 12, top + 166, 0xFFF7F7FD);
            guiGraphics.fill(left + 10, top + 176, left + this.imageWidth - 10, top + 180, 0xFF302C3B);

            // Slot positions are top-left corners of 16-pixel item squares, so adding 8 gives each
            // slot's centre in screen space.
            Slot centerSlot = this.menu.slots.get(8);
            int centerX = left + centerSlot.x + 8;
            int centerY = top + centerSlot.y + 8;
            // Gives an animation phase from 0 to just under 1 that repeats every 2800 ms: each
            // step of the counter lasts 14 ms and the counter wraps at 200. At 7000 ms the counter
            // is 500 % 200 = 100, so the phase is 0.5.
            float time = (System.currentTimeMillis() / 14L) % 200L / 200.0F;

            drawCircuitBackdrop(guiGraphics, centerX, centerY);
            for (int slotIndex : CONNECTOR_INDICES) {
                Slot slot = this.menu.slots.get(slotIndex);
                int slotCenterX = left + slot.x + 8;
                int slotCenterY = top + slot.y + 8;
                boolean active = slot.hasItem();
                // Adding slotIndex times 0.11 staggers the pulses: slot 3 at base phase 0.8 gets
                // 1.13, wrapped to 0.13.
                drawConnector(guiGraphics, centerX, centerY, slotCenterX, slotCenterY, active, (time + (slotIndex * 0.11F)) % 1.0F);
            }

            for (int slotIndex : CONNECTOR_INDICES) {
                Slot slot = this.menu.slots.get(slotIndex);
                // Starting one pixel up and left of the slot gives an 18-pixel frame around the
                // 16-pixel item area.
                drawUpgradeSlot(guiGraphics, left + slot.x - 1, top + slot.y - 1, slot.hasItem());
            }
            // The centre frame lights up while the menu reports infuse glow ticks or while any
            // upgrade slot holds an item.
            drawCenterSlot(guiGraphics, left + centerSlot.x - 5, top + centerSlot.y - 5, this.menu.getInfuseGlowTicks() > 0 || hasAnyUpgradeItem());

            // These three fills draw the darker recessed panel behind the player inventory, below
            // the desk area.
            guiGraphics.fill(left + 22, top + 196, left + this.imageWidth - 22, top + this.imageHeight - 18, 0x33201B29);
            guiGraphics.fill(left + 20, top + 194, left + this.imageWidth - 20, top + this.imageHeight - 16, 0x66524A63);
            guiGraphics.fill(left + 21, top + 195, left + this.imageWidth - 21, top + this.imageHeight - 17, 0xFF22202A);
        }

        /**
         * Looks only at slots 0 to 7, which are the same indices as CONNECTOR_INDICES. It stops at
         * the first filled slot.
         */
        private boolean hasAnyUpgradeItem() {
            for (int i = 0; i < 8; i++) {
                if (this.menu.slots.get(i).hasItem()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Draws faint fixed traces around the centre: a cross reaching 52 pixels each way, four
         * short horizontal bars 35 to 37 pixels above and below, and four stubs on the far left
         * and right.
         */
        private void drawCircuitBackdrop(GuiGraphics guiGraphics, int centerX, int centerY) {
            int dark = 0x443E4A68;
            guiGraphics.fill(centerX - 52, centerY - 1, centerX + 52, centerY + 1, dark);
            guiGraphics.fill(centerX - 1, centerY - 52, centerX + 1, centerY + 52, dark);
            guiGraphics.fill(centerX - 39, centerY - 37, centerX - 10, centerY - 35, dark);
            guiGraphics.fill(centerX + 10, centerY - 37, centerX + 39, centerY - 35, dark);
            guiGraphics.fill(centerX - 39, centerY + 35, centerX - 10, centerY + 37, dark);
            guiGraphics.fill(centerX + 10, centerY + 35, centerX + 39, centerY + 37, dark);
            guiGraphics.fill(centerX - 52, centerY - 18, centerX - 42, centerY - 16, dark);
            guiGraphics.fill(centerX + 42, centerY - 18, centerX + 52, centerY - 16, dark);
            guiGraphics.fill(centerX - 52, centerY + 16, centerX - 42, centerY + 18, dark);
            guiGraphics.fill(centerX + 42, centerY + 16, centerX + 52, centerY + 18, dark);
        }

        /**
         * Each connector is a 4-pixel base line with a 2-pixel glow line on top. The glow is
         * brighter for a filled slot, and only a filled slot gets a moving pulse, so the
         * transparent pulse colour for empty slots is never drawn.
         */
        private void drawConnector(GuiGraphics guiGraphics, int centerX, int centerY, int slotCenterX, int slotCenterY, boolean active, float phase) {
            int baseColor = 0x6658627E;
            int glowColor = active ? 0xAA6CF6FF : 0x335FE8FF;
            int pulseColor = active ? 0xCCB7FFFF : 0x00000000;

            drawConnectorPath(guiGraphics, centerX, centerY, slotCenterX, slotCenterY, baseColor, 4);
            drawConnectorPath(guiGraphics, centerX, centerY, slotCenterX, slotCenterY, glowColor, 2);

            if (active) {
                drawPulse(guiGraphics, centerX, centerY, slotCenterX, slotCenterY, phase, pulseColor);
            }
        }

        /**
         * A slot in line with the centre gets one straight bar. Otherwise the path is three bars:
         * from the centre 26 pixels toward the slot's side, across to the slot's x, then on to the
         * slot. With the centre at (100,100) and a slot at (70,140), bendY is 126: x 100 from y
         * 100 to 126, y 126 from x 70 to 100, then x 70 from y 126 to 140. The bar width is twice
         * half, so a thickness of 4 gives 4 pixels.
         */
        private void drawConnectorPath(GuiGraphics guiGraphics, int centerX, int centerY, int slotCenterX, int slotCenterY, int color, int thickness) {
            int half = thickness / 2;
            if (centerX == slotCenterX) {
                guiGraphics.fill(centerX - half, Math.min(centerY, slotCenterY), centerX + half, Math.max(centerY, slotCenterY), color);
                return;
            }
            if (centerY == slotCenterY) {
                guiGraphics.fill(Math.min(centerX, slotCenterX), centerY - half, Math.max(centerX, slotCenterX), centerY + half, color);
                return;
            }

            int bendY = slotCenterY < centerY ? centerY - 26 : centerY + 26;
            guiGraphics.fill(centerX - half, Math.min(centerY, bendY), centerX + half, Math.max(centerY, bendY), color);
            guiGraphics.fill(Math.min(centerX, slotCenterX), bendY - half, Math.max(centerX, slotCenterX), bendY + half, color);
            guiGraphics.fill(slotCenterX - half, Math.min(bendY, slotCenterY), slotCenterX + half, Math.max(bendY, slotCenterY), color);
        }

        /**
         * Moves a 6 by 6 square along the same path as drawConnectorPath, from the slot at phase 0
         * to the centre at phase 1, so energy appears to flow inward.
         */
        private void drawPulse(GuiGraphics guiGraphics, int centerX, int centerY, int slotCenterX, int slotCenterY, float phase, int color) {
            int pulseSize = 3;
            if (centerX == slotCenterX) {
                int y = (int) Mth.lerp(phase, slotCenterY, centerY);
                guiGraphics.fill(centerX - pulseSize, y - pulseSize, centerX + pulseSize, y + pulseSize, color);
                return;
            }
            if (centerY == slotCenterY) {
                int x = (int) Mth.lerp(phase, slotCenterX, centerX);
                guiGraphics.fill(x - pulseSize, centerY - pulseSize, x + pulseSize, centerY + pulseSize, color);
                return;
            }

            // On a bent path the phase is split 0.35, 0.30, 0.35 over the slot leg, the crossing
            // leg and the centre leg. Each part is rescaled to a local 0 to 1. At phase 0.5 the
            // local value is 0.15 / 0.30 = 0.5, so the pulse sits halfway between the two x values
            // at bendY.
            int bendY = slotCenterY < centerY ? centerY - 26 : centerY + 26;
            float firstSegment = 0.35F;
            float secondSegment = 0.65F;
            int x;
            int y;
            if (phase < firstSegment) {
                float local = phase / firstSegment;
                x = slotCenterX;
                y = (int) Mth.lerp(local, slotCenterY, bendY);
            } else if (phase < secondSegment) {
                float local = (phase - firstSegment) / (secondSegment - firstSegment);
                x = (int) Mth.lerp(local, slotCenterX, centerX);
                y = bendY;
            } else {
                float local = (phase - secondSegment) / (1.0F - secondSegment);
                x = centerX;
                y = (int) Mth.lerp(local, bendY, centerY);
            }
            guiGraphics.fill(x - pulseSize, y - pulseSize, x + pulseSize, y + pulseSize, color);
        }

        /**
         * Draws five nested squares, one pixel apart at first: outline, frame, glow ring, fill and
         * inner fill. A filled slot uses the brighter set of colours.
         */
        private void drawUpgradeSlot(GuiGraphics guiGraphics, int x, int y, boolean active) {
            int frame = active ? 0xFF91FBFF : 0xFF384562;
            int glow = active ? 0xFF74F8FF : 0xFF59E6FF;
            int fill = active ? 0xFF132636 : 0xFF111722;
            guiGraphics.fill(x - 1, y - 1, x + 19, y + 19, 0xFF313B54);
            guiGraphics.fill(x, y, x + 18, y + 18, frame);
            guiGraphics.fill(x + 1, y + 1, x + 17, y + 17, glow);
            guiGraphics.fill(x + 3, y + 3, x + 15, y + 15, fill);
            guiGraphics.fill(x + 4, y + 4, x + 14, y + 14, active ? 0xFF1B344A : 0xFF1A2230);
        }

        /**
         * Draws a 28-pixel framed box that starts 5 pixels up and left of the centre slot's item
         * square, with a darker ring, a middle square and a small bright core. All but the outline
         * and ring brighten when active.
         */
        private void drawCenterSlot(GuiGraphics guiGraphics, int x, int y, boolean active) {
            int outer = active ? 0xFF96FCFF : 0xFF4AE7FF;
            int inner = active ? 0xFFD4FFFF : 0xFF6CF6FF;
            guiGraphics.fill(x - 2, y - 2, x + 30, y + 30, 0xFF2C3950);
            guiGraphics.fill(x, y, x + 28, y + 28, outer);
            guiGraphics.fill(x + 3, y + 3, x + 25, y + 25, 0xFF153043);
            guiGraphics.fill(x + 6, y + 6, x + 22, y + 22, active ? 0xFF3DB7DB : 0xFF204D63);
            guiGraphics.fill(x + 10, y + 10, x + 18, y + 18, inner);
        }

        /**
         * Only the player inventory title is drawn here, at the label position set in the
         * constructor, with no shadow.
         */
        @Override
        protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
            guiGraphics.drawString(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, 0xD7D6E8, false);
        }

        /**
         * The background is drawn first and the tooltip last, so hovered item tooltips appear
         * above the slots and widgets that super.render draws.
         */
        @Override
        public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
            super.render(guiGraphics, mouseX, mouseY, partialTick);
            this.renderTooltip(guiGraphics, mouseX, mouseY);
        }
    }

    /**
     * Button that draws its own flat red look in place of the default sprite but keeps Button's
     * click handling and default narration.
     */
    private static final class RedButton extends Button {
        private RedButton(int x, int y, int width, int height, Component message, Button.OnPress onPress) {
            super(x, y, width, height, message, onPress, DEFAULT_NARRATION);
        }

        /**
         * Picks the fill from state: dark red when idle, brighter red when hovered or focused,
         * muted when inactive. A translucent highlight covers the top half. Subtracting 8 from the
         * height centres the text, so the 22-pixel Infuse button puts it 7 pixels down.
         */
        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            int bg = this.active ? (this.isHoveredOrFocused() ? 0xFFB52E38 : 0xFF8E1E27) : 0xFF5A3437;
            int border = this.active ? 0xFF2C0E12 : 0xFF3C2A2C;
            guiGraphics.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, border);
            guiGraphics.fill(this.getX() + 1, this.getY() + 1, this.getX() + this.width - 1, this.getY() + this.height - 1, bg);
            guiGraphics.fill(this.getX() + 2, this.getY() + 2, this.getX() + this.width - 2, this.getY() + this.height / 2, this.active ? 0x55FF9AA0 : 0x22333333);
            int textColor = this.active ? 0xFFF7E9EA : 0xFFCCB8BA;
            guiGraphics.drawCenteredString(Minecraft.getInstance().font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, textColor);
        }

        /**
         * Uses the standard button narration text for the message and usage hints.
         */
        @Override
        public void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
            this.defaultButtonNarrationText(narrationElementOutput);
        }
    }
}
