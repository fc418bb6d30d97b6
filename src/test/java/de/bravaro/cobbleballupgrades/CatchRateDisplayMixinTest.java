/*
 * Tests the compatibility mixin on the catch-rate display's BallMultiplierCalculator. calculate
 * plays the mixin runtime: it sets the client player and wraps the calculator's result in a
 * CallbackInfoReturnable. It then invokes the private handler reflectively and returns whatever
 * value the handler left there. The cases cover which of the player's stacks count and when the
 * result must stay untouched.
 */
package de.bravaro.cobbleballupgrades;

import static de.bravaro.cobbleballupgrades.CobbleBallUpgrades.*;
import static org.junit.jupiter.api.Assertions.*;

import com.catchrate.BallMultiplierCalculator;
import com.catchrate.BallMultiplierCalculator.BallContext;
import com.catchrate.BallMultiplierCalculator.BallResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.bravaro.cobbleballupgrades.mixin.compat.CatchRateDisplayBallMultiplierMixin;

import java.io.InputStreamReader;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class CatchRateDisplayMixinTest extends ModTest {
    private final LocalPlayer player = new LocalPlayer(new Level(true));
    private final Inventory inventory = player.getInventory();
    /**
     * Mutable so a test can set it to null and check the handler with no client player.
     */
    private LocalPlayer clientPlayer = player;

    /** Calls the handler at the return of calculate, as the mixin runtime would. */
    private BallResult calculate(String ballId, BallContext context, BallResult calculated) throws Exception {
        Minecraft.getInstance().player = clientPlayer;
        // Created cancellable because Mixin's setReturnValue throws on a callback that is not
        // cancellable.
        CallbackInfoReturnable<BallResult> returnInfo = new CallbackInfoReturnable<>("calculate", true, calculated);
        Method handler = CatchRateDisplayBallMultiplierMixin.class.getDeclaredMethod("cobbleBallUpgrades$applyCatchChanceUpgrade",
                String.class, BallContext.class, CallbackInfoReturnable.class);
        // The handler is private, so reflection needs access turned on.
        handler.setAccessible(true);
        handler.invoke(new CatchRateDisplayBallMultiplierMixin() { }, ballId, context, returnInfo);
        return returnInfo.getReturnValue();
    }

    private BallResult calculate(String ballId, BallContext context) throws Exception {
        return calculate(ballId, context, new BallMultiplierCalculator().calculate(ballId, context));
    }

    @Test
    void heldCatchChanceBallDoublesTheMultiplier() throws Exception {
        // Confirms the mixin config lists this class as its first client mixin, so the handler
        // tested here is one the runtime applies.
        try (var config = new InputStreamReader(getClass().getResourceAsStream("/cobbleballupgrades.mixins.json"))) {
            JsonObject json = JsonParser.parseReader(config).getAsJsonObject();
            assertEquals(CatchRateDisplayBallMultiplierMixin.class.getName(),
                    json.get("package").getAsString() + "." + json.getAsJsonArray("client").get(0).getAsString());
        }
        inventory.setItem(0, upgraded("great_ball", CATCH_CHANCE_UPGRADE));
        BallResult result = calculate("great_ball", new BallContext(false));
        // Doubled: the calculator's 1.5 for the great ball becomes 3.0.
        assertEquals(3.0F, result.getMultiplier());
        assertEquals("Catch Chance Upgrade", result.getReason());
        assertTrue(result.getConditionMet());
        assertFalse(result.isGuaranteed());
    }

    @Test
    void offHandAndInventoryCountButNotPlainHeldBallsOrGuaranteedResults() throws Exception {
        BallContext water = new BallContext(true);
        // The off hand counts: the net ball in water goes from 3.0 to 6.0, and the upgrade name is
        // appended to the calculator's reason with " + ".
        inventory.offhand.set(0, upgraded("net_ball", CATCH_CHANCE_UPGRADE));
        BallResult result = calculate("net_ball", water);
        assertEquals(6.0F, result.getMultiplier());
        assertEquals("Water or Bug type + Catch Chance Upgrade", result.getReason());
        inventory.offhand.set(0, ItemStack.EMPTY);
        // A stack in slot 20 of the main inventory counts as well.
        inventory.setItem(20, upgraded("net_ball", CATCH_CHANCE_UPGRADE));
        assertEquals(6.0F, calculate("net_ball", water).getMultiplier());
        // A plain net ball held in the main hand takes precedence, so the upgraded one in slot 20
        // no longer counts and the multiplier stays 3.0.
        inventory.setItem(0, cobblemon("net_ball"));
        assertEquals(3.0F, calculate("net_ball", water).getMultiplier());
        // Ultra ball with no matching upgraded stack: its 2.0 is unchanged.
        assertEquals(2.0F, calculate("ultra_ball", water).getMultiplier());

        inventory.setItem(0, upgraded("master_ball", CATCH_CHANCE_UPGRADE));
        BallResult guaranteed = new BallMultiplierCalculator().calculate("master_ball", water);
        // A guaranteed result is passed through as the same object.
        assertSame(guaranteed, calculate("master_ball", water, guaranteed));
        inventory.setItem(0, upgraded("net_ball", CATCH_CHANCE_UPGRADE));
        clientPlayer = null;
        // Without a client player the handler leaves the net ball at 3.0.
        assertEquals(3.0F, calculate("net_ball", water).getMultiplier());
    }
}
