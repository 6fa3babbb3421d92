/*
 * Breaks a three-by-three patch of blocks around a mined block when the held stack in slot
 * field_6173 carries DISPLACE, delivering the drops to the player. The BEFORE break callback
 * checks the stack's item tag, method_5715, the block's tag, isOre and method_7305, then runs
 * handleDisplace and returns false, which cancels the ordinary break. handleDisplace ray-casts to
 * learn the hit face, asks calculateTargetPos for each cell on that face's plane, breaks the
 * eligible cells and hands drops to giveItemToPlayer.
 */
package net.dordanex.fullyenchanced.common.event;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.dordanex.fullyenchanced.common.init.ModEnchantments;

public class DisplaceEventHandler {

    public static void registerEvents(){
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {

            class_1799 stack = player.method_6118(class_1304.field_6173);
            // A stack failing method_7942 skips both branches and the break goes ahead normally.
            if(stack.method_7942()){
                boolean hasDisplace = stack.method_58657().method_57534().stream()
                        .anyMatch(e -> e.method_40225(ModEnchantments.DISPLACE));

                // Each branch pairs one item tag with one block tag, so one enchantment serves two
                // tool kinds. On a match the tool takes 9 damage in a single call however many
                // neighbours break, and returning false cancels the normal break of pos.
                if(stack.method_31573(class_3489.field_42614) && hasDisplace && !player.method_5715() && state.method_26164(class_3481.field_33715) && !isOre(state) && player.method_7305(state)) {
                    handleDisplace(world, player, pos, stack);
                    stack.method_7970(9, player, class_1304.field_6173);
                    return false;
                }

                if(stack.method_31573(class_3489.field_42615) && hasDisplace && !player.method_5715() && state.method_26164(class_3481.field_33716) && !isOre(state) && player.method_7305(state)) {
                    handleDisplace(world, player, pos, stack);
                    stack.method_7970(9, player, class_1304.field_6173);
                    return false;
                }

            }

            return true;
        });
    }

    /**
     * True when the state has any of the eight tags checked; the callback uses it to refuse
     * Displace on such a block entirely.
     */
    public static boolean isOre(class_2680 blockstate){
        return blockstate.method_26164(class_3481.field_29193)
                ||  blockstate.method_26164(class_3481.field_29195)
                ||  blockstate.method_26164(class_3481.field_28988)
                ||  blockstate.method_26164(class_3481.field_28989)
                ||  blockstate.method_26164(class_3481.field_23062)
                ||  blockstate.method_26164(class_3481.field_29194)
                ||  blockstate.method_26164(class_3481.field_28991)
                ||  blockstate.method_26164(class_3481.field_28990);
    }

    private static void handleDisplace(class_1937 world, class_1657 player, class_2338 pos, class_1799 stack) {
        // The casts to class_3218 for drops and particles below depend on this check.
        if (!(world instanceof class_3218)) {
            return;
        }
        // Ray-casts 6.0 blocks to find the face that was hit; if the result type isn't field_1332,
        // nothing is broken here while the callback still cancels the break and applies the
        // damage.
        class_239 hitResult = player.method_5745(6.0D, 0.0F, false);
        if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_2350 direction = ((class_3965) hitResult).method_17780();

            // Nine cells in all; offsets (0, 0) give pos itself, which is how the originally mined
            // block is broken once the normal break is cancelled.
            for (int i = -1; i <= 1; i++) {
                for (int j = -1; j <= 1; j++) {
                    class_2338 targetPos = calculateTargetPos(pos, direction, i, j);
                    class_2680 targetState = world.method_8320(targetPos);
                    // Ores are excluded for this tag pair only. The second branch below has no
                    // isOre check on neighbouring blocks. Both skip blocks the player may not
                    // change or cannot harvest.
                    if (stack.method_31573(class_3489.field_42614) && targetState.method_26164(class_3481.field_33715) && !isOre(targetState) && world.method_8505(player, targetPos) && player.method_7305(targetState)) {
                        // Drops are computed from targetState before method_8650 removes the
                        // block, so they reflect what stood there.
                        List<class_1799> droppedItems = class_2248.method_9609(targetState, (class_3218) world, targetPos, world.method_8321(targetPos), player, player.method_6118(class_1304.field_6173));
                        giveItemToPlayer(player, droppedItems);
                        world.method_8650(targetPos, true);}
                    if (stack.method_31573(class_3489.field_42615) && targetState.method_26164(class_3481.field_33716) && world.method_8505(player, targetPos) && player.method_7305(targetState)) {
                        List<class_1799> droppedItems = class_2248.method_9609(targetState, (class_3218) world, targetPos, world.method_8321(targetPos), player, player.method_6118(class_1304.field_6173));
                        giveItemToPlayer(player, droppedItems);
                        world.method_8650(targetPos, true);
                    }
                    // Runs in every one of the nine iterations: the sound plays nine times at pos,
                    // and particles appear at each cell whether or not it was broken.
                    world.method_8396(null, pos, class_3417.field_46945, class_3419.field_15245, 0.3F, 0.8F);
                    ((class_3218) world).method_14199(class_2398.field_11214, targetPos.method_10263(), targetPos.method_10264(), targetPos.method_10260(), 10, 1.0, 1.0, 1.0, 2.0);
                }
            }
        }
    }

    /**
     * While method_7337 reports true nothing is handed over and the collected drops are discarded.
     * Otherwise each stack goes to method_7270; one it rejects is dropped through method_7328, and
     * the resulting entity, if any, is stamped with the player's UUID via method_48349.
     */
    private static void giveItemToPlayer(class_1657 player, List<class_1799> droppedItems) {
        if (!player.method_7337()) {
            for (class_1799 item : droppedItems) {
                boolean wasAdded = player.method_7270(item);
                if (!wasAdded) {
                    class_1542 itemEntity = player.method_7328(item, false);
                    if (itemEntity != null) {
                        itemEntity.method_48349(player.method_5667());
                    }
                }
            }
        }
    }

    /**
     * Worked example with pos (10, 64, 5) and offsets (-1, 1): for field_11036 or field_11033 the
     * result is (9, 64, 6); for field_11043 or field_11035 it is (9, 65, 5); for field_11034 or
     * field_11039 it is (10, 63, 6).
     */
    private static class_2338 calculateTargetPos(class_2338 pos, class_2350 sideHit, int xOffset, int yOffset) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        // The two offsets span the plane of the hit face
        switch (sideHit) {
            case field_11043, field_11035 -> x += xOffset;
            case field_11034, field_11039 -> y += xOffset;
            case field_11036, field_11033 -> x += xOffset;
        }

        switch (sideHit) {
            case field_11043, field_11035 -> y += yOffset;
            case field_11034, field_11039, field_11036, field_11033 -> z += yOffset;
        }

        return new class_2338(x, y, z);
    }
}
