// Stand-in for Minecraft 1.21.1's ServerPlayerInteractionManager (class_3225): block breaking for a player.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public class class_3225 {
    public class_3222 field_14008;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
    }

    /** Uses the block, unless the player sneaks holding something in either hand, as the game does. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hitResult) {
        if (player.method_5715() && (!player.method_6047().method_7960() || !player.method_5998(class_1268.field_5810).method_7960())) {
            return class_1269.field_5811;
        }
        return world.method_8320(hitResult.method_17777()).method_55781(world, player, hitResult);
    }

    /** Fires BEFORE (false cancels), breaks the block with its drops, then fires AFTER. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = field_14008.method_37908();
        class_2680 state = world.method_8320(pos);
        class_2586 blockEntity = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, field_14008, pos, state, blockEntity)) {
            // CANCELED is not fired here, unlike Fabric's hook.
            return false;
        }
        if (state.method_26215()) return false;
        // The held tool takes no damage here, unlike the game.
        if (!field_14008.method_7337() && field_14008.method_7305(state)) {
            for (class_1799 drop : class_2248.method_9609(state, (class_3218) world, pos, blockEntity, field_14008, field_14008.method_6047())) {
                world.method_8649(new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, drop));
            }
        }
        world.method_8650(pos, false);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, field_14008, pos, state, blockEntity);
        return true;
    }
}
