/*
 * Registers the mod's desk block, its item, the upgrade items, a menu type, a block entity type
 * and a creative tab through NeoForge deferred registers, then attaches those registers to the mod
 * event bus when the loader constructs the mod. The static fields only hold DeferredHolder
 * handles: each supplier runs later, when its registry event fires, so calling get() on a holder
 * works only after that point. The constructor also starts the capture integration and logs a load
 * message.
 */
package de.bravaro.cobbleballupgrades;

import com.mojang.logging.LogUtils;

import de.bravaro.cobbleballupgrades.block.BallUpgradeDeskBlock;
import de.bravaro.cobbleballupgrades.blockentity.BallUpgradeDeskBlockEntity;
import de.bravaro.cobbleballupgrades.integration.CobblemonCaptureHandler;
import de.bravaro.cobbleballupgrades.inventory.BallUpgradeDeskMenu;
import de.bravaro.cobbleballupgrades.item.SuperRareCandyItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

/**
 * The loader matches this id to the mod's metadata and passes the mod event bus into the
 * constructor below.
 */
@Mod(CobbleBallUpgrades.MODID)
public class CobbleBallUpgrades {
  public static final String MODID = "cobbleballupgrades";
  public static final Logger LOGGER = LogUtils.getLogger();
  /**
   * There is one register per registry kind, all namespaced under MODID; a register that is never
   * attached to the bus in the constructor never adds its entries.
   */
  public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
  public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
  public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MODID);
  public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);
  public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

  /**
   * Strength 2.5 sets both hardness and blast resistance. noOcclusion stops the block from hiding
   * neighbouring faces, which suits a model that does not fill the whole cube.
   */
  public static final DeferredBlock<Block> BALL_UPGRADE_DESK = BLOCKS.register("ball_upgrade_desk", () -> new BallUpgradeDeskBlock(
    BlockBehaviour.Properties.of().strength(2.5f).sound(SoundType.WOOD).noOcclusion()));
  /**
   * The id "ball_upgrade_desk" repeats across the block, item, menu and block entity registries,
   * which is allowed because each registry has its own namespace of ids.
   */
  public static final DeferredItem<BlockItem> BALL_UPGRADE_DESK_ITEM = ITEMS.registerSimpleBlockItem("ball_upgrade_desk", BALL_UPGRADE_DESK);

  public static final DeferredItem<Item> SHINY_UPGRADE_STONE = ITEMS.registerSimpleItem("shiny_upgrade_stone", new Item.Properties());
  /**
   * Only the candy uses its own item class, and it stacks to 16. The remaining upgrade items are
   * plain Items with the default stack size.
   */
  public static final DeferredItem<Item> SUPER_RARE_CANDY = ITEMS.register("super_rare_candy", () -> new SuperRareCandyItem(new Item.Properties().stacksTo(16)));
  public static final DeferredItem<Item> LEVEL_UP_UPGRADE = ITEMS.registerSimpleItem("level_up_upgrade", new Item.Properties());
  public static final DeferredItem<Item> MASTERBALL_UPGRADE = ITEMS.registerSimpleItem("masterball_upgrade", new Item.Properties());
  public static final DeferredItem<Item> RANDOM_UPGRADE = ITEMS.registerSimpleItem("random_upgrade", new Item.Properties());
  public static final DeferredItem<Item> CATCH_CHANCE_UPGRADE = ITEMS.registerSimpleItem("catch_chance_upgrade", new Item.Properties());
  public static final DeferredItem<Item> IV_MAX_UPGRADE = ITEMS.registerSimpleItem("iv_max_upgrade", new Item.Properties());
  public static final DeferredItem<Item> EVOLUTION_UPGRADE = ITEMS.registerSimpleItem("evolution_upgrade", new Item.Properties());

  public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register("cobblemon_ball_upgrade", () ->
    CreativeModeTab.builder()
      .title(Component.literal("Cobblemon Ball Upgrade"))
      .icon(() -> new ItemStack(BALL_UPGRADE_DESK_ITEM.get()))
      .displayItems((parameters, output) -> {
        output.accept(BALL_UPGRADE_DESK_ITEM.get());
        output.accept(SHINY_UPGRADE_STONE.get());
        output.accept(SUPER_RARE_CANDY.get());
        output.accept(LEVEL_UP_UPGRADE.get());
        output.accept(MASTERBALL_UPGRADE.get());
        output.accept(RANDOM_UPGRADE.get());
        output.accept(CATCH_CHANCE_UPGRADE.get());
        output.accept(IV_MAX_UPGRADE.get());
        output.accept(EVOLUTION_UPGRADE.get());
      })
      .build()
  );

  public static final DeferredHolder<MenuType<?>, MenuType<BallUpgradeDeskMenu>> BALL_UPGRADE_DESK_MENU = MENUS.register("ball_upgrade_desk",
    () -> IMenuTypeExtension.create(BallUpgradeDeskMenu::new));

  public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BallUpgradeDeskBlockEntity>> BALL_UPGRADE_DESK_BLOCK_ENTITY = BLOCK_ENTITY_TYPES.register(
    "ball_upgrade_desk",
    () -> BlockEntityType.Builder.of(BallUpgradeDeskBlockEntity::new, BALL_UPGRADE_DESK.get()).build(null));

  public CobbleBallUpgrades(IEventBus modEventBus) {
    BLOCKS.register(modEventBus);
    ITEMS.register(modEventBus);
    MENUS.register(modEventBus);
    BLOCK_ENTITY_TYPES.register(modEventBus);
    CREATIVE_MODE_TABS.register(modEventBus);

    // The capture integration is hooked up once, when the mod is constructed, alongside the
    // registry setup.
    CobblemonCaptureHandler.register();

    LOGGER.info("Cobble Ball Upgrades loaded.");
  }
}
