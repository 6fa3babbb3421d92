/*
 * Each test gives the player a freshly enchanted tool and builds blocks around the player in a new
 * game. Blocks are broken through the player's interaction manager, and the tests read back block
 * states, inventory slots, dropped item entities and logged events. The Overdrive test also reads
 * the charge attached to the client player and the sounds the client played, so it covers the
 * server-to-client sync as well. Coordinates are absolute: the player stands near (0.5, y, 0.5),
 * and the targets lie three blocks along z or directly below.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1834;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.dordanex.fullyenchanced.client.OverdriveHudPulseState;
import net.dordanex.fullyenchanced.common.init.ModAttachments;

import org.junit.jupiter.api.Test;

/**
 * Displace, Plow and Overdrive: blocks broken through the player's interaction manager.
 */
class MiningTest {
    private final TestGame game = new TestGame();
    private final class_3218 world = game.server.overworld();
    /**
     * Both pickaxes mine blocks in the same block tag; only the golden one carries an extra item
     * tag.
     */
    private static final class_1792 DIAMOND_PICKAXE = new class_1766(class_1834.field_8930, class_3481.field_33715, new class_1792.class_1793().id(class_2960.method_60654("diamond_pickaxe")));
    private static final class_1792 GOLDEN_PICKAXE = new class_1766(class_1834.field_8929, class_3481.field_33715, new class_1792.class_1793().id(class_2960.method_60654("golden_pickaxe")).tags(class_3489.field_42614));

    /**
     * Enchants the stack at level 1 with the mod's enchantment of the given name and puts it in
     * the main hand.
     */
    private class_1799 hold(class_1792 item, String enchantment) {
        class_1799 stack = new class_1799(item);
        stack.method_7978(game.enchantment("fullyenchanced:" + enchantment), 1);
        game.player.method_5673(class_1304.field_6173, stack);
        return stack;
    }

    private static class_1792 tool(String id, int durability, net.minecraft.class_6862<class_1792> tag) {
        return new class_1792(new class_1792.class_1793().id(class_2960.method_60654(id)).method_7895(durability).tags(tag));
    }

    /**
     * Both corners are included, so (-1, 60, 3) to (1, 62, 4) fills 3 x 3 x 2 blocks.
     */
    private void fill(int x0, int y0, int z0, int x1, int y1, int z1, class_2680 state) {
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) world.method_8501(new class_2338(x, y, z), state);
    }

    private boolean is(int x, int y, int z, class_2248 block) {
        return world.method_8320(new class_2338(x, y, z)).method_27852(block);
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) game.server.tick();
    }

    /**
     * Setting the block again before each break lets one position be mined over and over, with
     * each break counted once.
     */
    private void mine(int times, class_2338 pos, class_2680 state) {
        for (int i = 0; i < times; i++) {
            world.method_8501(pos, state);
            game.player.field_13974.method_14266(pos);
        }
    }

    @Test
    void displacePickaxeBreaksTheFacingThreeByThreeIntoTheInventoryLeavingOresAndOtherTags() {
        class_1799 pickaxe = hold(GOLDEN_PICKAXE, "displace");
        // Damage is set so that 9 uses remain.
        pickaxe.method_7970(pickaxe.method_7936() - 9, game.player, class_1304.field_6173);
        fill(-1, 60, 3, 1, 62, 4, class_2246.field_10340.method_9564());
        world.method_8501(new class_2338(1, 62, 3), class_2246.field_10571.method_9564());
        world.method_8501(new class_2338(-1, 60, 3), class_2246.field_10566.method_9564());
        game.player.method_5814(0.5, 60, 0.5);

        // Breaking the centre returns false, and the facing 3 x 3 at z 3 goes into inventory slot
        // 1 instead: 7 items, that is 9 blocks minus the ore and the dirt, which stay. The second
        // layer at z 4 is left untouched.
        assertFalse(game.player.field_13974.method_14266(new class_2338(0, 61, 3)));
        assertEquals(7, game.player.method_31548().method_5438(1).method_7947());
        assertTrue(game.player.method_31548().method_5438(1).method_31574(class_1802.field_20391));
        assertTrue(is(1, 62, 3, class_2246.field_10571) && is(-1, 60, 3, class_2246.field_10566));
        assertTrue(is(0, 60, 3, class_2246.field_10124) && is(1, 62, 4, class_2246.field_10340) && is(0, 61, 4, class_2246.field_10340));
        assertTrue(world.events.contains("break minecraft:golden_pickaxe status 47"));
    }

    @Test
    void displaceLeavesWhatTheToolCannotHarvestAndSuchACentreBreaksAsUsual() {
        // A block carrying the incorrect-for-gold-tool tag, which the golden pickaxe cannot
        // harvest.
        class_2248 obsidian = new class_2248(class_2960.method_60654("obsidian"), Set.of(class_3481.field_33715, class_6862.method_40092(class_7924.BLOCK, class_2960.method_60654("incorrect_for_gold_tool"))), true);
        hold(GOLDEN_PICKAXE, "displace");
        fill(-1, 60, 3, 1, 62, 3, class_2246.field_10340.method_9564());
        world.method_8501(new class_2338(1, 61, 3), obsidian.method_9564());
        game.player.method_5814(0.5, 60, 0.5);

        // Around a stone centre, the obsidian neighbour stays and the other neighbours break.
        assertFalse(game.player.field_13974.method_14266(new class_2338(0, 61, 3)));
        assertTrue(is(1, 61, 3, obsidian) && is(-1, 61, 3, class_2246.field_10124));

        world.method_8501(new class_2338(0, 61, 3), obsidian.method_9564());
        world.method_8501(new class_2338(-1, 61, 3), class_2246.field_10340.method_9564());
        // With obsidian as the centre, the break goes the usual way (it returns true), and
        // neighbours such as (-1, 61, 3) stay.
        assertTrue(game.player.field_13974.method_14266(new class_2338(0, 61, 3)));
        assertTrue(is(0, 61, 3, class_2246.field_10124) && is(-1, 61, 3, class_2246.field_10340));
    }

    @Test
    void displaceShovelFollowsTheFaceThrowsTheOverflowAndSneakingBreaksOneBlock() {
        hold(tool("golden_shovel", 10, class_3489.field_42615), "displace");
        // Slots 1 to 35 are filled with books, so nothing broken fits into the inventory.
        for (int i = 1; i < 36; i++) game.player.method_31548().method_5447(i, new class_1799(class_1802.field_8529));
        fill(-1, 59, -1, 1, 60, 1, class_2246.field_10566.method_9564());
        game.player.method_5814(0.5, 61, 0.5);
        // Pitch 90 faces straight down, so the 3 x 3 is laid flat at y 60 and the dirt at y 59
        // stays.
        game.player.method_5808(0, 90);

        game.player.field_13974.method_14266(new class_2338(0, 60, 0));
        assertTrue(is(-1, 60, 1, class_2246.field_10124) && is(1, 60, -1, class_2246.field_10124) && is(0, 59, 0, class_2246.field_10566));
        // All nine broken blocks drop as item entities because the inventory is full. The shovel's
        // 10 durability outlasts the nine blocks, and no break event is logged.
        assertEquals(9, world.entities.stream().filter(e -> e instanceof class_1542 item && item.method_6983().method_31574(class_1802.field_8831)).count());
        assertFalse(world.events.stream().anyMatch(e -> e.startsWith("break")));

        game.player.method_5660(true);
        // While sneaking, only the targeted block breaks and the normal result true comes back.
        assertTrue(game.player.field_13974.method_14266(new class_2338(0, 59, 0)));
        assertTrue(is(0, 59, 0, class_2246.field_10124) && is(1, 59, 0, class_2246.field_10566));
    }

    @Test
    void hittingAMobWithADisplaceToolTeleportsItNearby() {
        hold(DIAMOND_PICKAXE, "displace");
        // A 19 x 19 stone floor at y 63 gives the teleport somewhere to land.
        fill(-9, 63, -9, 9, 63, 9, class_2246.field_10340.method_9564());
        class_1309 zombie = new class_1309(new class_1299<>(class_2960.method_60654("zombie")), world);
        zombie.method_5814(0.5, 64, 0.5);
        game.player.method_7324(zombie);
        // The zombie leaves its block but stays at y 64, within 8 blocks of its start on x and on
        // z.
        assertNotEquals(new class_2338(0, 64, 0), zombie.method_24515());
        assertEquals(64, zombie.method_23318());
        assertTrue(Math.abs(zombie.method_23317() - 0.5) <= 8 && Math.abs(zombie.method_23321() - 0.5) <= 8);
        assertTrue(world.events.contains("sound minecraft:entity.enderman.teleport at 1,64,1 volume 1.0 pitch 1.0"));
    }

    @Test
    void plowHarvestsOneRingPerTickAndStopsAtImmatureOrOtherCrops() {
        hold(new class_1792(new class_1792.class_1793().id(class_2960.method_60654("iron_hoe"))), "plow");
        // A wheat-like crop at age 7, placed in an L: three blocks along -z and three along +x
        // from the broken block.
        class_2680 wheat = new class_2680(class_2246.field_10293, 7);
        fill(0, 64, -2, 0, 64, 0, wheat);
        fill(1, 64, 0, 3, 64, 0, wheat);
        // An age 3 crop at x 4 ends the +x arm; the mature crop at x 5 behind it and the other
        // crop at (0, 64, 1) test where the chain stops.
        world.method_8501(new class_2338(4, 64, 0), new class_2680(class_2246.field_10293, 3));
        world.method_8501(new class_2338(5, 64, 0), wheat);
        world.method_8501(new class_2338(0, 64, 1), new class_2680(class_2246.field_10609, 7));

        // The broken block harvests only itself, and x 1 still stands until the first tick.
        game.player.field_13974.method_14266(new class_2338(0, 64, 0));
        assertTrue(is(1, 64, 0, class_2246.field_10293));
        ticks(1);
        // Each tick harvests one more ring: the first tick takes distance 1 on both arms, the next
        // two take distances 2 and 3, so (3, 64, 0) and (0, 64, -2) are gone after tick 3.
        assertTrue(is(1, 64, 0, class_2246.field_10124) && is(0, 64, -1, class_2246.field_10124));
        assertTrue(is(2, 64, 0, class_2246.field_10293) && is(0, 64, -2, class_2246.field_10293));
        ticks(2);
        assertTrue(is(3, 64, 0, class_2246.field_10124) && is(0, 64, -2, class_2246.field_10124));
        ticks(5);
        // Five more ticks leave the immature crop, the mature crop past it and the other crop kind
        // in place.
        assertTrue(is(4, 64, 0, class_2246.field_10293) && is(5, 64, 0, class_2246.field_10293) && is(0, 64, 1, class_2246.field_10609));
    }

    @Test
    void overdriveChargesPerBreakSpeedsMiningCapsAtLevelFiveAndDrainsAfterTheTimer() {
        hold(DIAMOND_PICKAXE, "overdrive");
        class_2680 stone = class_2246.field_10340.method_9564();
        class_2338 pos = new class_2338(0, 64, 3);
        float base = game.player.method_7351(stone);
        // Ten breaks give a charge of 10, which the client player's attachment reads as well, and
        // a mining speed of base x 1.25.
        mine(10, pos, stone);
        assertEquals(10, game.client.field_1724.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0));
        assertEquals(base * 1.25F, game.player.method_7351(stone));
        assertTrue(game.client.method_1483().played.stream().anyMatch(s -> s.contains("overdrive_illusioner_prepare_blindness")));

        // Fifty more breaks cap the charge at 50 rather than 60, the HUD pulse level at 5 and the
        // speed at base x 2.25, which fits 1 + 0.25 per ten charge.
        mine(50, pos, stone);
        assertEquals(50, game.client.field_1724.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0));
        assertEquals(base * 2.25F, game.player.method_7351(stone));
        assertEquals(5, OverdriveHudPulseState.pulseLevel);
        assertTrue(game.client.method_1483().played.stream().anyMatch(s -> s.contains("overdrive_beacon_ambient")));

        // The charge holds at 50 for 40 ticks; 11 ticks later the client reads 39 and the ambient
        // sound has been stopped.
        ticks(40);
        assertEquals(50, game.player.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0));
        ticks(11);
        assertEquals(39, game.client.field_1724.getAttachedOrElse(ModAttachments.OVERDRIVE_CHARGE, 0));
        assertTrue(game.client.method_1483().played.stream().anyMatch(s -> s.startsWith("stop") && s.contains("overdrive_beacon_ambient")));
    }
}
