/*
 * Raises a Cobblemon creature's level by ten, capped at 100, when a player uses the candy on its
 * entity. One candy is used unless the player is in creative mode, and the new level is reported
 * in the action bar.
 */
package de.bravaro.cobbleballupgrades.item;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SuperRareCandyItem extends Item {
    public SuperRareCandyItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        if (!(interactionTarget instanceof PokemonEntity pokemonEntity)) {
            return InteractionResult.PASS;
        }

        if (player.level().isClientSide()) {
            // The client only signals success; the level change and item use happen on the server.
            return InteractionResult.SUCCESS;
        }

        Pokemon pokemon = pokemonEntity.getPokemon();
        int currentLevel = pokemon.getLevel();
        // For example level 95 becomes 100, while a creature already at 100 gets a target of 100
        // and is turned away below with the candy kept.
        int targetLevel = Math.min(100, currentLevel + 10);
        if (targetLevel <= currentLevel) {
            return InteractionResult.PASS;
        }

        pokemon.setLevel(targetLevel);

        // Only a ServerPlayer in creative mode keeps the candy; any other player loses one.
        if (!(player instanceof ServerPlayer serverPlayer) || !serverPlayer.isCreative()) {
            stack.shrink(1);
        }

        player.displayClientMessage(Component.translatable(
                "item.cobbleballupgrades.super_rare_candy.used",
                pokemon.getDisplayName(true),
                targetLevel
        ), true);
        return InteractionResult.SUCCESS;
    }
}
