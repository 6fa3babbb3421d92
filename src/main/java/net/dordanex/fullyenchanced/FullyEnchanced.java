/*
 * Sets up the common side of the mod. It first loads this mod's config through MidnightConfig,
 * since every later step that branches on ModConfig reads values loaded there. It then registers
 * screen handler types, particles, attachments, event handlers, a loot condition, loot functions,
 * sounds, trade changes and network payload types. It also rewrites the enchancement mod's
 * disallowed-enchantment list and overrides two of that mod's settings in memory. The id helper
 * builds values in this mod's namespace for the other classes.
 */
package net.dordanex.fullyenchanced;

import eu.midnightdust.lib.config.MidnightConfig;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import moriyashiine.enchancement.common.util.OverhaulMode;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.dordanex.fullyenchanced.client.payload.ComposureStatePayload;
import net.dordanex.fullyenchanced.client.payload.EnchantmentUnlockedPayload;
import net.dordanex.fullyenchanced.client.payload.OverdriveStatePayload;
import net.dordanex.fullyenchanced.client.payload.ScribingUnlockedListPayload;
import net.dordanex.fullyenchanced.client.payload.SyncBookEnchantmentsPayload;
import net.dordanex.fullyenchanced.client.payload.SyncLearnedEnchantmentsPayload;
import net.dordanex.fullyenchanced.common.event.ComposureEventHandler;
import net.dordanex.fullyenchanced.common.event.DisplaceEventHandler;
import net.dordanex.fullyenchanced.common.init.ModAttachments;
import net.dordanex.fullyenchanced.common.init.ModConfig;
import net.dordanex.fullyenchanced.common.init.ModLootFunctionTypes;
import net.dordanex.fullyenchanced.common.init.ModParticleTypes;
import net.dordanex.fullyenchanced.common.init.ModScreenHandlerTypes;
import net.dordanex.fullyenchanced.common.init.ModSoundEvents;
import net.dordanex.fullyenchanced.common.payload.OpenScribingPayload;
import net.dordanex.fullyenchanced.common.util.OverdriveManager;
import net.dordanex.fullyenchanced.common.util.PlowChainManager;
import net.dordanex.fullyenchanced.common.util.ScoopingChangesCondition;
import net.dordanex.fullyenchanced.common.util.SkatesManager;
import net.dordanex.fullyenchanced.common.util.TeleportManager;
import net.dordanex.fullyenchanced.common.util.TradeChanges;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FullyEnchanced implements ModInitializer {
    /**
     * Used as the logger name, as this mod's MidnightConfig key and as the namespace part of every
     * value built by id().
     */
    public static final String MOD_ID = "fullyenchanced";

    // This logger is used to write text to the console and the log file.
    // It is considered best practice to use your mod id as the logger's name.
    // That way, it's clear which mod wrote info, warnings, and errors.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // This code runs as soon as Minecraft is in a mod-load-ready state.
        // However, some things (like resources) may still be uninitialized.
        // Proceed with mild caution.

        MidnightConfig.init(MOD_ID, ModConfig.class);

        ModScreenHandlerTypes.registerModScreenHandlerTypes();
        ModParticleTypes.registerParticles();
        ModAttachments.registerAttachments();
        TeleportManager.registerEvents();
        DisplaceEventHandler.registerEvents();
        ComposureEventHandler.registerEvents();
        PlowChainManager.registerEvents();
        // This must run after MidnightConfig.init above, because it branches on
        // fullyEnchancedEnchancementDisallowList and slideToSlam.
        applyDisallowedEnchantmentList();

        ScoopingChangesCondition.register();
        ModLootFunctionTypes.registerModLootFunctionTypes();
        ModSoundEvents.registerSoundEvents();

        TradeChanges.register();

        OverdriveManager.registerEvents();
        SkatesManager.registerEvents();

        // Every payload type is registered here on the common side with its codec, before anything
        // can send or receive it; FullyEnchancedClient only adds receivers for the
        // server-to-client types.
        PayloadTypeRegistry.playS2C().register(SyncLearnedEnchantmentsPayload.ID, SyncLearnedEnchantmentsPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncBookEnchantmentsPayload.ID, SyncBookEnchantmentsPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ComposureStatePayload.ID, ComposureStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(ScribingUnlockedListPayload.ID, ScribingUnlockedListPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(EnchantmentUnlockedPayload.ID, EnchantmentUnlockedPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(OverdriveStatePayload.ID, OverdriveStatePayload.CODEC);
        // The single client-to-server type; the client sends it when a player sneak-uses an
        // enchanting table.
        PayloadTypeRegistry.playC2S().register(OpenScribingPayload.ID, OpenScribingPayload.CODEC);
        OpenScribingPayload.registerReceiver();


        // These two assignments come after the MidnightConfig.write at the end of
        // applyDisallowedEnchantmentList, so that write does not include them; they change only
        // the loaded values.
        if (ModConfig.fullyEnchancedTable) {
            moriyashiine.enchancement.common.ModConfig.overhaulEnchantingTable = OverhaulMode.DISABLED;
        }

        // Forced off on every start, whatever enchancement's own config holds.
        moriyashiine.enchancement.common.ModConfig.toggleablePassives = false;
    }

    /**
     * Entries added to the disallow list while fullyEnchancedEnchancementDisallowList is on, and
     * removed while it is off.
     */
    private static final List<String> FULLYENCHANCED_ADDITIONS = List.of(
            "minecraft:luck_of_the_sea"
    );
    private static final String LURE_ID = "minecraft:lure";
    private static final String SLIDE_ID = "enchancement:slide";
    private static final String SLAM_ID = "fullyenchanced:slam";

    /**
     * Each toggle picks one side of a pair. For example, take [minecraft:lure, enchancement:slide]
     * with the list toggle on and slideToSlam off: lure is dropped and luck_of_the_sea appended,
     * giving [enchancement:slide, minecraft:luck_of_the_sea]. Then slam is appended and slide
     * removed, giving [minecraft:luck_of_the_sea, fullyenchanced:slam].
     */
    private static void applyDisallowedEnchantmentList() {
        // Loads enchancement's config here, so its disallowedEnchantments list is populated before
        // it is read below.
        MidnightConfig.init("enchancement", moriyashiine.enchancement.common.ModConfig.class);

        // A LinkedHashSet keeps the user's existing order, lets add and remove run without
        // duplicates, and appends new entries at the end.
        LinkedHashSet<String> disallowed = new LinkedHashSet<>(moriyashiine.enchancement.common.ModConfig.disallowedEnchantments);

        if (ModConfig.fullyEnchancedEnchancementDisallowList) {
            disallowed.addAll(FULLYENCHANCED_ADDITIONS);
            disallowed.remove(LURE_ID);
        } else {
            disallowed.removeAll(FULLYENCHANCED_ADDITIONS);
            disallowed.add(LURE_ID);
        }

        if (ModConfig.slideToSlam) {
            disallowed.add(SLIDE_ID);
            disallowed.remove(SLAM_ID);
        } else {
            disallowed.add(SLAM_ID);
            disallowed.remove(SLIDE_ID);
        }

        // The set is copied back into a new ArrayList, so the config field holds a mutable list in
        // the edited order.
        moriyashiine.enchancement.common.ModConfig.disallowedEnchantments = new ArrayList<>(disallowed);

        // Persists the edited list to enchancement's config file, so the adjustment is also on
        // disk.
        MidnightConfig.write("enchancement");
    }

    /**
     * Pairs MOD_ID with the given path. For example, id("textures/gui/composure_hud.png") is used
     * by ComposureHudRenderer for its texture.
     */
    public static class_2960 id(String value) {
        return class_2960.method_60655(MOD_ID, value);
    }
}
