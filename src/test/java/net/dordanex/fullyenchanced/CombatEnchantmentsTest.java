/*
 * Each test builds its own TestGame, puts a sword carrying one enchantment into a given player
 * slot with the player at (0.5, 64, 0.5), and spawns zombies on the same x and y, spread along z.
 * The tests then attack, land mob hits or run server ticks, and read the result from velocities,
 * the last damage source, events the world logged, and the textures one client frame drew. Event
 * counts are cumulative: the helper counts every logged event with the given prefix since the game
 * was built, so a later count includes the earlier ones.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.dordanex.fullyenchanced.common.init.ModConfig;

import org.junit.jupiter.api.Test;

/**
 * Composure, Shove, Crook and Skates, through attacks, hits and server ticks.
 */
class CombatEnchantmentsTest {

    /**
     * Builds a fresh game with one enchanted sword in the given slot; nothing is shared between
     * tests.
     */
    private static TestGame game(class_1304 slot, String enchantment) {
        TestGame game = new TestGame();
        game.player.method_5814(0.5, 64, 0.5);
        game.player.method_5673(slot, item(game, enchantment));
        return game;
    }

    /**
     * A null enchantment gives a plain sword, which the Shove test uses to fill the hand.
     */
    private static class_1799 item(TestGame game, String enchantment) {
        class_1799 stack = new class_1799(new class_1792(new class_1792.class_1793().id(class_2960.method_60654("iron_sword"))));
        if (enchantment != null) stack.method_7978(game.enchantment(enchantment), 1);
        return stack;
    }

    /**
     * The zombie is added to the overworld so that server ticks reach it; z sets its distance from
     * the player at z 0.5.
     */
    private static class_1309 zombie(TestGame game, double z) {
        class_1309 zombie = new class_1309(new class_1299<>(class_2960.method_60654("zombie")), game.server.overworld());
        zombie.method_5814(0.5, 64, z);
        game.server.overworld().method_8649(zombie);
        return zombie;
    }

    /** The mob hits the target with a mob's damage source. */
    private static boolean mobHits(class_1309 mob, class_1309 target) {
        // Returns whether the hit went through, so false means something cancelled the damage.
        return target.method_5643(new class_1282("mob", mob), 1.0F);
    }

    private static void tick(TestGame game, int ticks) {
        for (int i = 0; i < ticks; i++) game.server.tick();
    }

    private static long events(TestGame game, String start) {
        // Matches by prefix, so one call can count a whole family of sounds, such as every
        // composure_form_ variant.
        return game.server.overworld().events.stream().filter(e -> e.startsWith(start)).count();
    }

    private static boolean hudShowsComposure(TestGame game) {
        // Renders a client frame first, so the check sees the HUD as it stands after the latest
        // ticks.
        game.client.method_1523(true);
        return game.client.frame.drawn.stream().anyMatch(d -> d.contains("fullyenchanced:textures/gui/composure_hud.png"));
    }

    @Test
    void composureChargesShowsOnTheHudNegatesOneHitAndClearsWhenTakenOff() {
        TestGame game = game(class_1304.field_6174, "fullyenchanced:composure");
        class_1309 zombie = zombie(game, 1.5);
        // One tick short of composureTicks shows no HUD; the single extra tick below completes the
        // charge, so it forms at exactly composureTicks.
        tick(game, ModConfig.composureTicks - 1);
        assertFalse(hudShowsComposure(game));
        tick(game, 1);
        assertTrue(hudShowsComposure(game));
        // Forming the charge logs four form sounds.
        assertEquals(4, events(game, "sound fullyenchanced:composure_form_"));

        // The charge cancels this hit, so no damage source is recorded, three break sounds play
        // and the HUD goes away.
        assertFalse(mobHits(zombie, game.player));
        assertNull(game.player.method_6081());
        assertEquals(3, events(game, "sound fullyenchanced:composure_break_"));
        assertFalse(hudShowsComposure(game));
        // The charge has been used up, so the next hit lands and records its source.
        assertTrue(mobHits(zombie, game.player));
        assertNotNull(game.player.method_6081());

        tick(game, ModConfig.composureTicks);
        assertTrue(hudShowsComposure(game));
        // Emptying the slot removes the charge one tick later, even though it was fully formed.
        game.player.method_5673(class_1304.field_6174, class_1799.field_8037);
        tick(game, 1);
        assertFalse(hudShowsComposure(game));
    }

    @Test
    void anEarlyHitRestartsTheChargeAndCreativePlayersNeverTurnActive() {
        TestGame game = game(class_1304.field_6174, "fullyenchanced:composure");
        class_1309 zombie = zombie(game, 1.5);
        tick(game, ModConfig.composureTicks - 1);
        // A hit one tick before the charge completes lands and restarts the count from zero.
        assertTrue(mobHits(zombie, game.player));
        tick(game, ModConfig.composureTicks - 1);
        // composureTicks - 1 ticks after the reset, still no form sound; the next tick forms it,
        // four sounds in all.
        assertEquals(0, events(game, "sound fullyenchanced:composure_form_"));
        tick(game, 1);
        assertEquals(4, events(game, "sound fullyenchanced:composure_form_"));
        // Uses the charge up, so the client shows no Composure for the next test.
        assertFalse(mobHits(zombie, game.player));

        TestGame creative = game(class_1304.field_6174, "fullyenchanced:composure");
        // A creative player never forms a charge, even after twice the charge time.
        creative.player.setCreative(true);
        tick(creative, 2 * ModConfig.composureTicks);
        assertEquals(0, events(creative, "sound fullyenchanced:composure_form_"));
    }

    @Test
    void shoveWithAnEmptyHandAddsTwoKnockback() {
        TestGame game = game(class_1304.field_6174, "fullyenchanced:shove");
        class_1309 zombie = zombie(game, 1.5);
        game.player.method_7324(zombie);
        // The z velocity is exactly 1.0 after one attack from the player standing one block away.
        assertEquals(1.0, zombie.method_18798().field_1350, 1e-9);
    }

    @Test
    void shoveNeedsAnEmptyHand() {
        TestGame game = game(class_1304.field_6174, "fullyenchanced:shove");
        // The main-hand slot now holds a sword, and Shove then adds nothing, not even vanilla
        // knockback: the velocity length is 0.
        game.player.method_5673(class_1304.field_6173, item(game, null));
        class_1309 zombie = zombie(game, 1.5);
        game.player.method_7324(zombie);
        assertEquals(0.0, zombie.method_18798().method_1033());
    }

    @Test
    void crookPullsTheVictimTowardThePlayerWithoutDamage() {
        TestGame game = game(class_1304.field_6173, "fullyenchanced:crook");
        class_1309 zombie = zombie(game, 4.5);
        // The pull shows only after a tick moves the zombie: z goes from 4.5 to 3.9, that is 0.6
        // toward the player at z 0.5, and no damage source is recorded.
        game.player.method_7324(zombie);
        tick(game, 1);
        assertNull(zombie.method_6081());
        assertEquals(3.9, zombie.method_23321(), 1e-9);
    }

    @Test
    void crookDoesNothingForMobsAndCancelsDamageEvenAtZeroDistance() {
        TestGame game = game(class_1304.field_6173, "fullyenchanced:crook");
        // A zombie on the player's own spot takes neither damage nor velocity, so the zero
        // distance causes no division trouble.
        class_1309 onThePlayer = zombie(game, 0.5);
        game.player.method_7324(onThePlayer);
        assertNull(onThePlayer.method_6081());
        assertEquals(0.0, onThePlayer.method_18798().method_1033());

        class_1309 mob = zombie(game, 4.5);
        // The mob is given the player's Crook sword; its hit on the victim deals damage and pulls
        // nothing.
        mob.method_5673(class_1304.field_6173, game.player.method_6047());
        class_1309 victim = zombie(game, 8.5);
        assertTrue(mobHits(mob, victim));
        assertNotNull(victim.method_6081());
        assertEquals(0.0, victim.method_18798().method_1033());
    }

    private static TestGame skatingOver(class_2248 floor) {
        TestGame game = game(class_1304.field_6166, "fullyenchanced:skates");
        // A ten-block row of the floor at y 63 under the player's path along x.
        for (int x = 0; x < 10; x++) game.server.overworld().method_8501(new class_2338(x, 63, 0), floor.method_9564());
        // A starting speed of 0.05 along x, so the player counts as moving.
        game.player.method_18799(new class_243(0.05, 0, 0));
        return game;
    }

    @Test
    void skatesSpeedUpOnIceMuteStepsAndPlaySlideSoundsEveryEightTicks() {
        TestGame game = skatingOver(class_2246.field_10295);
        tick(game, 1);
        // After one tick on ice, x speed rises from 0.05 to 0.0555, a factor of 1.11.
        assertEquals(0.0555, game.player.method_18798().field_1352, 1e-9);
        tick(game, 16);
        // Sixteen more ticks give two chain sounds, one per eight ticks; the skates_slide_ prefix
        // also matches the chain sounds, so six means four other slide sounds.
        assertEquals(2, events(game, "sound fullyenchanced:skates_slide_chain"));
        assertEquals(6, events(game, "sound fullyenchanced:skates_slide_"));
        assertEquals(0, events(game, "step"));
    }

    @Test
    void skatesDoNothingOffIceWhileSneakingOrStandingStill() {
        TestGame game = skatingOver(class_2246.field_10340);
        tick(game, 17);
        // Compared exactly: off ice the speed is left as it was.
        assertEquals(0.05, game.player.method_18798().field_1352);
        // On stone, ordinary step events still play for the player.
        assertTrue(events(game, "step class_3222 on minecraft:stone") > 0);

        TestGame sneaking = skatingOver(class_2246.field_10295);
        // Sneaking on ice also leaves the speed at 0.05.
        sneaking.player.method_5660(true);
        tick(sneaking, 17);
        assertEquals(0.05, sneaking.player.method_18798().field_1352);
        sneaking.player.method_5660(false);
        // Zero velocity covers standing still; neither game logs any slide sound.
        sneaking.player.method_18799(class_243.field_1353);
        tick(sneaking, 17);
        assertEquals(0, events(game, "sound fullyenchanced:skates_slide_") + events(sneaking, "sound fullyenchanced:skates_slide_"));
    }
}
