/*
 * Adjusts the ball multiplier shown by the catch-rate display mod's calculator to include this
 * mod's catch chance upgrade. @Pseudo lets the target class be absent. After calculate returns,
 * the local player's matching ball stack is looked up. If that stack carries the upgrade and the
 * result is not guaranteed, the result is replaced with one whose multiplier is doubled and whose
 * reason names the upgrade.
 */
package de.bravaro.cobbleballupgrades.mixin.compat;

import com.catchrate.BallMultiplierCalculator;

import de.bravaro.cobbleballupgrades.game.CobblemonBallUpgrades;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.catchrate.BallMultiplierCalculator")
public abstract class CatchRateDisplayBallMultiplierMixin {
    @Inject(method = "calculate", at = @At("RETURN"), cancellable = true, remap = false)
    private void cobbleBallUpgrades$applyCatchChanceUpgrade(String ballId, BallMultiplierCalculator.BallContext ctx, CallbackInfoReturnable<BallMultiplierCalculator.BallResult> cir) {
        ItemStack upgradedStack = findRelevantStack(ballId);
        if (upgradedStack.isEmpty() || !CobblemonBallUpgrades.hasCatchChanceUpgrade(upgradedStack)) {
            return;
        }

        BallMultiplierCalculator.BallResult result = cir.getReturnValue();
        // Guaranteed results are left as they are, and a null result is passed through.
        if (result == null || result.isGuaranteed()) {
            return;
        }

        String reason = result.getReason();
        if (reason == null || reason.isBlank()) {
            reason = "Catch Chance Upgrade";
        } else {
            reason = reason + " + Catch Chance Upgrade";
        }

        // For example a 1.5 multiplier becomes 3.0; the condition flag is carried over unchanged.
        cir.setReturnValue(new BallMultiplierCalculator.BallResult(
                result.getMultiplier() * 2.0F,
                result.getConditionMet(),
                reason,
                false
        ));
    }

    private static ItemStack findRelevantStack(String ballId) {
        // Reads the client's own player; with no player in a world, nothing is found and the
        // result stays as calculated.
        var player = Minecraft.getInstance().player;
        if (player == null) {
            return ItemStack.EMPTY;
        }

        ItemStack mainHand = player.getMainHandItem();
        // A held ball of the right type is returned even without the upgrade, so the inventory is
        // searched only when neither hand holds that ball type.
        if (matchesBall(mainHand, ballId)) {
            return mainHand;
        }

        ItemStack offHand = player.getOffhandItem();
        if (matchesBall(offHand, ballId)) {
            return offHand;
        }

        for (ItemStack stack : player.getInventory().items) {
            if (matchesBall(stack, ballId) && CobblemonBallUpgrades.hasCatchChanceUpgrade(stack)) {
                return stack;
            }
        }

        return ItemStack.EMPTY;
    }

    private static boolean matchesBall(ItemStack stack, String ballId) {
        if (!CobblemonBallUpgrades.isCobblemonBall(stack)) {
            return false;
        }

        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only the path part of the item key is compared, so a ballId of poke_ball matches that
        // path in any namespace.
        return id != null && id.getPath().equals(ballId);
    }
}
