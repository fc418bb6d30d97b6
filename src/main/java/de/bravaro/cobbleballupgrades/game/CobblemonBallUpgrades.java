/*
 * Defines the upgrade flags a Cobblemon ball can carry and the crafting logic that writes them.
 * Flags are booleans in a compound stored under ROOT_TAG in the stack's custom data. The
 * has*Upgrade methods read them and createResult writes them. The container is read at slots 0 to
 * 8: slot 0 holds the ball, and slots 1 to 8 are scanned for upgrade items through hasUpgrade.
 * createResult builds the upgraded ball without touching the container, and consumeIngredients
 * then takes the ball and one item of each upgrade type found.
 */
package de.bravaro.cobbleballupgrades.game;

import de.bravaro.cobbleballupgrades.CobbleBallUpgrades;

import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class CobblemonBallUpgrades {
    /**
     * Key of the compound in the stack's custom data that holds every flag below; each flag is a
     * boolean inside it, and a missing key reads as false.
     */
    public static final String ROOT_TAG = "cobbleballupgrades";
    public static final String SHINY_UPGRADE_TAG = "shiny_upgrade";
    public static final String LEVEL_UP_UPGRADE_TAG = "level_up_upgrade";
    public static final String MASTERBALL_UPGRADE_TAG = "masterball_upgrade";
    public static final String RANDOM_UPGRADE_TAG = "random_upgrade";
    public static final String CATCH_CHANCE_UPGRADE_TAG = "catch_chance_upgrade";
    public static final String IV_MAX_UPGRADE_TAG = "iv_max_upgrade";
    public static final String EVOLUTION_UPGRADE_TAG = "evolution_upgrade";

    private CobblemonBallUpgrades() {
    }

    /**
     * Matches by registry id rather than by item class: the namespace must be cobblemon and the
     * path must contain "ball", so an id like cobblemon:poke_ball passes. An empty stack returns
     * false before any lookup.
     */
    public static boolean isCobblemonBall(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        return itemId != null
                && "cobblemon".equals(itemId.getNamespace())
                && itemId.getPath().contains("ball");
    }

    /**
     * Each is* check tests one stack against one registered upgrade item; these are the predicates
     * used by hasUpgrade and consumeIngredients.
     */
    public static boolean isShinyUpgradeStone(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.SHINY_UPGRADE_STONE.get());
    }

    public static boolean isLevelUpUpgrade(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.LEVEL_UP_UPGRADE.get());
    }

    public static boolean isMasterballUpgrade(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.MASTERBALL_UPGRADE.get());
    }

    public static boolean isRandomUpgrade(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.RANDOM_UPGRADE.get());
    }

    public static boolean isCatchChanceUpgrade(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.CATCH_CHANCE_UPGRADE.get());
    }

    public static boolean isIvMaxUpgrade(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.IV_MAX_UPGRADE.get());
    }

    public static boolean isEvolutionUpgrade(ItemStack stack) {
        return stack.is(CobbleBallUpgrades.EVOLUTION_UPGRADE.get());
    }

    /**
     * Each has* flag check reads the ball's own upgrade compound, so a ball with no custom data or
     * no root compound reports false.
     */
    public static boolean hasShinyUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(SHINY_UPGRADE_TAG);
    }

    public static boolean hasLevelUpUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(LEVEL_UP_UPGRADE_TAG);
    }

    public static boolean hasMasterballUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(MASTERBALL_UPGRADE_TAG);
    }

    public static boolean hasRandomUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(RANDOM_UPGRADE_TAG);
    }

    public static boolean hasCatchChanceUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(CATCH_CHANCE_UPGRADE_TAG);
    }

    public static boolean hasIvMaxUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(IV_MAX_UPGRADE_TAG);
    }

    public static boolean hasEvolutionUpgrade(ItemStack stack) {
        return getUpgradeTag(stack).getBoolean(EVOLUTION_UPGRADE_TAG);
    }

    /**
     * Reads the compound once and is true when at least one of the seven flags is set.
     */
    public static boolean hasAnyUpgrade(ItemStack stack) {
        var tag = getUpgradeTag(stack);
        return tag.getBoolean(SHINY_UPGRADE_TAG)
                || tag.getBoolean(LEVEL_UP_UPGRADE_TAG)
                || tag.getBoolean(MASTERBALL_UPGRADE_TAG)
                || tag.getBoolean(RANDOM_UPGRADE_TAG)
                || tag.getBoolean(CATCH_CHANCE_UPGRADE_TAG)
                || tag.getBoolean(IV_MAX_UPGRADE_TAG)
                || tag.getBoolean(EVOLUTION_UPGRADE_TAG);
    }

    /**
     * Builds the upgraded ball without changing the container. It returns EMPTY unless three
     * things hold: slot 0 holds a Cobblemon ball, random and evolution would not end up together,
     * and at least one item in slots 1 to 8 adds a flag the ball lacks. Example: a ball already
     * flagged shiny with only a shiny stone present gives EMPTY, but adding a level-up item gives
     * a ball with both flags.
     */
    public static ItemStack createResult(Container container) {
        ItemStack ball = container.getItem(0);
        if (!isCobblemonBall(ball) || hasInvalidUpgradeCombination(container, ball) || !hasAnyApplicableUpgrade(container, ball)) {
            return ItemStack.EMPTY;
        }

        // Only one ball is produced even when slot 0 holds a stack, matching the single ball that
        // consumeIngredients removes.
        ItemStack result = ball.copyWithCount(1);
        CustomData.update(DataComponents.CUSTOM_DATA, result, tag -> {
            // Flags already on the ball are kept, so upgrades build up over several passes.
            CompoundTag upgradeTag = tag.contains(ROOT_TAG, Tag.TAG_COMPOUND) ? tag.getCompound(ROOT_TAG) : new CompoundTag();

            // Each flag is set only when its item is present; a flag that is already true stays,
            // and flags with no item present are never cleared.
            if (hasShinyStone(container) && !upgradeTag.getBoolean(SHINY_UPGRADE_TAG)) {
                upgradeTag.putBoolean(SHINY_UPGRADE_TAG, true);
            }
            if (hasLevelUpUpgradeItem(container) && !upgradeTag.getBoolean(LEVEL_UP_UPGRADE_TAG)) {
                upgradeTag.putBoolean(LEVEL_UP_UPGRADE_TAG, true);
            }
            if (hasMasterballUpgradeItem(container) && !upgradeTag.getBoolean(MASTERBALL_UPGRADE_TAG)) {
                upgradeTag.putBoolean(MASTERBALL_UPGRADE_TAG, true);
            }
            if (hasRandomUpgradeItem(container) && !upgradeTag.getBoolean(RANDOM_UPGRADE_TAG)) {
                upgradeTag.putBoolean(RANDOM_UPGRADE_TAG, true);
            }
            if (hasCatchChanceUpgradeItem(container) && !upgradeTag.getBoolean(CATCH_CHANCE_UPGRADE_TAG)) {
                upgradeTag.putBoolean(CATCH_CHANCE_UPGRADE_TAG, true);
            }
            if (hasIvMaxUpgradeItem(container) && !upgradeTag.getBoolean(IV_MAX_UPGRADE_TAG)) {
                upgradeTag.putBoolean(IV_MAX_UPGRADE_TAG, true);
            }
            if (hasEvolutionUpgradeItem(container) && !upgradeTag.getBoolean(EVOLUTION_UPGRADE_TAG)) {
                upgradeTag.putBoolean(EVOLUTION_UPGRADE_TAG, true);
            }

            // The updated compound is written back under ROOT_TAG, replacing any previous one.
            tag.put(ROOT_TAG, upgradeTag);
        });
        // Forces the enchantment glint on, so an upgraded ball shows it whatever its enchantments.
        result.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        return result;
    }

    /**
     * Takes one ball from slot 0, then walks slots 1 to 8 once and removes one item of each
     * upgrade type at the first slot where that type appears. Because the checks form an else-if
     * chain, each slot gives up at most one item per call. Example: with shiny stones in slots 1
     * and 3, one call takes a stone from slot 1 and leaves slot 3 untouched.
     */
    public static void consumeIngredients(Container container) {
        container.removeItem(0, 1);
        // Each consumed* flag ensures its upgrade type costs at most one item per call.
        boolean consumedShinyStone = false;
        boolean consumedLevelUp = false;
        boolean consumedMasterball = false;
        boolean consumedRandom = false;
        boolean consumedCatchChance = false;
        boolean consumedIvMax = false;
        boolean consumedEvolution = false;

        for (int slot = 1; slot < 9; slot++) {
            ItemStack stack = container.getItem(slot);

            if (!consumedShinyStone && isShinyUpgradeStone(stack)) {
                container.removeItem(slot, 1);
                consumedShinyStone = true;
            } else if (!consumedLevelUp && isLevelUpUpgrade(stack)) {
                container.removeItem(slot, 1);
                consumedLevelUp = true;
            } else if (!consumedMasterball && isMasterballUpgrade(stack)) {
                container.removeItem(slot, 1);
                consumedMasterball = true;
            } else if (!consumedRandom && isRandomUpgrade(stack)) {
                container.removeItem(slot, 1);
                consumedRandom = true;
            } else if (!consumedCatchChance && isCatchChanceUpgrade(stack)) {
                container.removeItem(slot, 1);
                consumedCatchChance = true;
            } else if (!consumedIvMax && isIvMaxUpgrade(stack)) {
                container.removeItem(slot, 1);
                consumedIvMax = true;
            } else if (!consumedEvolution && isEvolutionUpgrade(stack)) {
                container.removeItem(slot, 1);
                consumedEvolution = true;
            }
        }
    }

    /**
     * An upgrade counts only when its item is present and the ball does not already carry its
     * flag. This keeps createResult from offering a craft that changes nothing.
     */
    private static boolean hasAnyApplicableUpgrade(Container container, ItemStack ball) {
        return (hasShinyStone(container) && !hasShinyUpgrade(ball))
                || (hasLevelUpUpgradeItem(container) && !hasLevelUpUpgrade(ball))
                || (hasMasterballUpgradeItem(container) && !hasMasterballUpgrade(ball))
                || (hasRandomUpgradeItem(container) && !hasRandomUpgrade(ball))
                || (hasCatchChanceUpgradeItem(container) && !hasCatchChanceUpgrade(ball))
                || (hasIvMaxUpgradeItem(container) && !hasIvMaxUpgrade(ball))
                || (hasEvolutionUpgradeItem(container) && !hasEvolutionUpgrade(ball));
    }

    /**
     * Both the ball's existing flags and the items in the container count. So a ball already
     * holding the random flag cannot take an evolution item, and the other way round.
     */
    private static boolean hasInvalidUpgradeCombination(Container container, ItemStack ball) {
        boolean wouldHaveRandom = hasRandomUpgrade(ball) || hasRandomUpgradeItem(container);
        boolean wouldHaveEvolution = hasEvolutionUpgrade(ball) || hasEvolutionUpgradeItem(container);
        return wouldHaveRandom && wouldHaveEvolution;
    }

    /**
     * Each has*Item check asks whether its upgrade item lies anywhere in slots 1 to 8.
     */
    public static boolean hasShinyStone(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isShinyUpgradeStone);
    }

    public static boolean hasLevelUpUpgradeItem(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isLevelUpUpgrade);
    }

    public static boolean hasMasterballUpgradeItem(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isMasterballUpgrade);
    }

    public static boolean hasRandomUpgradeItem(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isRandomUpgrade);
    }

    public static boolean hasCatchChanceUpgradeItem(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isCatchChanceUpgrade);
    }

    public static boolean hasIvMaxUpgradeItem(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isIvMaxUpgrade);
    }

    public static boolean hasEvolutionUpgradeItem(Container container) {
        return hasUpgrade(container, CobblemonBallUpgrades::isEvolutionUpgrade);
    }

    /**
     * Slot 0 is skipped because it holds the ball; the loop returns at the first slot whose stack
     * passes the predicate and reads up to slot 8.
     */
    private static boolean hasUpgrade(Container container, Predicate<ItemStack> predicate) {
        for (int slot = 1; slot < 9; slot++) {
            if (predicate.test(container.getItem(slot))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the empty default when the custom data component is absent. Returns the ROOT_TAG entry
     * if it is a compound, otherwise a fresh empty compound; callers only read the result.
     */
    private static CompoundTag getUpgradeTag(ItemStack stack) {
        CustomData data = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        CompoundTag tag = data.copyTag();
        return tag.contains(ROOT_TAG, Tag.TAG_COMPOUND) ? tag.getCompound(ROOT_TAG) : new CompoundTag();
    }
}
