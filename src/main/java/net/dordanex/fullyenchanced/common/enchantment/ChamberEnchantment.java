/*
 * Reloads a crossbow carrying this enchantment right after its arrow hits a living target, with a
 * 100 ms guard per player. The hit hook checks the damage source, the user and the timing. It then
 * checks the main hand and the off hand separately, and `reloadCrossbow` builds a charged
 * replacement stack for each hand that qualifies. Each reloaded hand also gets a 12-tick item
 * cooldown.
 */
package net.dordanex.fullyenchanced.common.enchantment;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1764;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2499;

import org.jetbrains.annotations.NotNull;

public class ChamberEnchantment extends class_1887 {

    /**
     * Maps each player's UUID to the millisecond timestamp of their last accepted reload, shared
     * across all hits handled by this enchantment instance.
     */
    private final HashMap<UUID, Long> lastCalledTimes = new HashMap<>();

    public ChamberEnchantment(class_1887.class_1888 weight, class_1886 type, class_1304... slots) {
        super(weight, type, slots);
    }

    @Override
    public void method_8189(class_1309 user, class_1297 target, int level){
        if (!(target instanceof class_1309)){
            return;
        }
        class_1309 livingTarget = (class_1309) target;
        String damageSource = null;
        if (livingTarget.method_6081() != null){
            damageSource = livingTarget.method_6081().method_5525();
        }
        if (user instanceof class_1657 player){
            // Only hits whose last damage source is named "arrow" trigger a reload, and only for
            // player users.
            if (Objects.equals(damageSource, "arrow")){
                UUID playerId = player.method_5667();
                long currentTime = System.currentTimeMillis();
                // A player not yet in the map defaults to 0, so their first hit always passes the
                // time check.
                long lastCalledTime = lastCalledTimes.getOrDefault(playerId, 0L);

                // Check if the method was called within the last 100ms
                if (currentTime - lastCalledTime < 100) {
                    return; // Do nothing if called within 100ms
                }

                // Update the last called time
                lastCalledTimes.put(playerId, currentTime);

                class_1799 crossbowMain = player.method_6047();
                class_1799 crossbowOff = player.method_6079();
                // Asks the user which projectile stack each held item would use; an empty result
                // skips that hand.
                class_1799 projectileMain = user.method_18808(crossbowMain);
                class_1799 projectileOff = user.method_18808(crossbowOff);
                // Only an uncharged crossbow that carries this enchantment is reloaded.
                if (crossbowMain.method_7909() instanceof class_1764 && !projectileMain.method_7960() && !class_1764.method_7781(crossbowMain) && class_1890.method_8225(this, crossbowMain) > 0){
                    class_1799 newCrossbow = reloadCrossbow(crossbowMain, projectileMain, player);
                    player.method_6122(class_1268.field_5808, newCrossbow);
                    // The 12-tick cooldown applies to the crossbow's item type, so the main and
                    // off hand share it when both hold crossbows.
                    player.method_7357().method_7906(newCrossbow.method_7909(), 12);
                }
                if (crossbowOff.method_7909() instanceof class_1764 && !projectileOff.method_7960() && !class_1764.method_7781(crossbowOff) && class_1890.method_8225(this, crossbowOff) > 0){
                    class_1799 newCrossbow = reloadCrossbow(crossbowOff, projectileOff, player);
                    player.method_6122(class_1268.field_5810, newCrossbow);
                    player.method_7357().method_7906(newCrossbow.method_7909(), 12);
                }
            }
        }
    }

    /**
     * Adds one projectile entry to the crossbow's "ChargedProjectiles" NBT list, sets "Charged" to
     * true and returns a fresh stack carrying that NBT. The entry copies the projectile's NBT,
     * stores the item's string form under "id" and uses a count of 1. Only non-creative players
     * have one projectile removed from their stack. The old crossbow's NBT object is edited and
     * then attached to the new stack of the same item.
     */
    @NotNull
    private static class_1799 reloadCrossbow(class_1799 oldCrossbow, class_1799 projectile, class_1657 user) {
        class_2487 nbt = oldCrossbow.method_7948();
        class_2499 projectiles = nbt.method_10554("ChargedProjectiles", 10);
        class_2487 arrowNbt = projectile.method_7953(new class_2487());
        arrowNbt.method_10582("id", String.valueOf(projectile.method_7909()));
        arrowNbt.method_10569("Count", 1);
        projectiles.add(arrowNbt);
        nbt.method_10556("Charged", true);
        if (!user.method_7337()){
            projectile.method_7934(1);
        }
        class_1799 newCrossbow = new class_1799(oldCrossbow.method_7909());
        newCrossbow.method_7980(nbt);
        return newCrossbow;
    }
}
