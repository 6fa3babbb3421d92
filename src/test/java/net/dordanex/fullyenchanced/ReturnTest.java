/*
 * Each test equips a Return compass on a sneaking player at (10.5, 64, 10.5), with a stone block
 * under the default spawn at (0, 64, 0), and then runs server ticks. The result is read from the
 * player's block position, the countdown sounds the world logged and the particles on the client.
 */
package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.dordanex.fullyenchanced.common.particle.ReturnChargeParticle;

import org.junit.jupiter.api.Test;

/**
 * Return: sneaking still with a Return item teleports the player to spawn after the delay.
 */
class ReturnTest {

    private static TestGame sneakingWithReturn() {
        TestGame game = new TestGame();
        class_1799 compass = new class_1799(new class_1792(new class_1792.class_1793().id(class_2960.method_60654("compass"))));
        compass.method_7978(game.enchantment("fullyenchanced:return"), 1);
        game.player.method_5673(class_1304.field_6173, compass);
        // The stone at y 63 gives the spawn block at (0, 64, 0) a floor to land on.
        game.server.overworld().method_8501(new class_2338(0, 63, 0), class_2246.field_10340.method_9564());
        game.player.method_5814(10.5, 64, 10.5);
        game.player.method_5660(true);
        return game;
    }

    private static void tick(TestGame game, int ticks) {
        for (int i = 0; i < ticks; i++) game.server.tick();
    }

    @Test
    void sneakingStillChargesThenReturnsToSpawnAndTheCooldownRefusesASecondCharge() {
        TestGame game = sneakingWithReturn();
        // 101 still, sneaking ticks move the player to spawn, with five countdown sounds and at
        // least five particles, all of them Return charge particles.
        tick(game, 101);
        assertEquals(new class_2338(0, 64, 0), game.player.method_24515());
        assertEquals(5, game.server.overworld().events.stream().filter(e -> e.startsWith("sound fullyenchanced:return_ticks_down")).count());
        assertTrue(game.client.field_1687.particles.size() >= 5);
        assertTrue(game.client.field_1687.particles.stream().allMatch(particle -> particle instanceof ReturnChargeParticle));

        game.player.method_5814(10.5, 64, 10.5);
        // A second full charge right after the first is refused: 201 ticks later the player has
        // not moved.
        tick(game, 201);
        assertEquals(new class_2338(10, 64, 10), game.player.method_24515());
    }

    @Test
    void aRespawnPointAtASolidBlockReturnsBesideIt() {
        TestGame game = sneakingWithReturn();
        class_2338 bed = new class_2338(20, 64, 20);
        // A 3 x 3 stone floor at y 63 around (20, 20), with stone filling the respawn block
        // itself.
        for (int x = 19; x <= 21; x++) for (int z = 19; z <= 21; z++) game.server.overworld().method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        game.server.overworld().method_8501(bed, class_2246.field_10340.method_9564());
        game.player.spawnPoint = bed;
        tick(game, 101);
        class_2338 at = game.player.method_24515();
        // The player lands at y 64 within one block of the respawn point on x and on z, but not on
        // its block.
        assertTrue(!at.equals(bed) && at.method_10264() == 64 && Math.abs(at.method_10263() - 20) <= 1 && Math.abs(at.method_10260() - 20) <= 1, at.toString());
    }

    @Test
    void movingResetsTheCharge() {
        TestGame game = sneakingWithReturn();
        tick(game, 60);
        // A one-block move at tick 60 restarts the charge, so 120 ticks in all are not enough and
        // the player stays where moved.
        game.player.method_5814(11.5, 64, 10.5);
        tick(game, 60);
        assertEquals(new class_2338(11, 64, 10), game.player.method_24515());
    }
}
