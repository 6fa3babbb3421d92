// Stand-in for Minecraft 1.21.1's World (class_1937): block states in chunk sections, block entities, entities, a record of sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    /**
     * Seeded with a fixed 0, so each run draws the same numbers, unlike the game's world random.
     */
    public final class_5819 field_9229 = new class_5819(0L);
    public final boolean field_9236;
    private final class_5455 registryManager;
    private final Map<Long, class_2826> sections = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    public final List<class_1297> entities = new ArrayList<>();
    /** What happened in this world (sounds, particles, events), in order, for a run to print. */
    public final List<String> events = new ArrayList<>();
    protected long time;

    protected class_1937(boolean isClient, class_5455 registryManager) {
        this.field_9236 = isClient;
        this.registryManager = registryManager;
    }

    public abstract MinecraftServer method_8503();

    public class_5455 method_30349() {
        return registryManager;
    }

    public class_2338 method_43126() {
        // Always (0, 64, 0), where the game reads the spawn point from the world's properties.
        return new class_2338(0, 64, 0);
    }

    public long method_8510() {
        return time;
    }

    public int method_31607() {
        // Fixed at -64 for every dimension, where the game takes it from the dimension type.
        return -64;
    }

    public void record(String event) {
        events.add(event);
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2826 section = sections.get(sectionKey(pos));
        return section == null ? class_2246.field_10124.method_9564() : section.method_12254(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /**
     * Neighbors get no block updates here, unlike the game, whose flag 3 also notifies them.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2826 section = sections.computeIfAbsent(sectionKey(pos), key -> new class_2826());
        class_2680 old = section.method_16675(pos.method_10263() & 15, pos.method_10264() & 15, pos.method_10260() & 15, state);
        class_2680 placed = method_8320(pos);
        if (old == placed) return false;
        old.method_26204().method_9536(old, this, pos, placed, false);
        if (placed.method_26204() instanceof class_2343 provider && !(blockEntities.get(pos) != null && old.method_27852(placed.method_26204()))) {
            class_2586 blockEntity = provider.method_10123(pos.method_10062(), placed);
            blockEntity.method_31662(this);
            blockEntities.put(pos.method_10062(), blockEntity);
        }
        placed.method_26204().method_9615(placed, this, pos, old, false);
        method_8413(pos, old, placed, 3);
        return true;
    }

    /** The integrated server protects no spawn, so only the default world border, 29999984 blocks out, bars a player. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return pos.method_10263() >= -29999984 && pos.method_10263() < 29999984 && pos.method_10260() >= -29999984 && pos.method_10260() < 29999984;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        // Always writes air and ignores move; the game puts the position's fluid block there
        // instead.
        return method_8501(pos, class_2246.field_10124.method_9564());
    }

    public void removeBlockEntity(class_2338 pos) {
        blockEntities.remove(pos);
    }

    public boolean method_8649(class_1297 entity) {
        // Never rejects an entity, where the game's spawn can return false.
        entities.add(entity);
        record("spawn " + class_1299.method_5890(entity.method_5864()) + (entity instanceof class_1542 item ? " " + item.method_6983() : ""));
        return true;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        record("sound " + sound.id() + " at " + Math.round(x) + "," + Math.round(y) + "," + Math.round(z) + " volume " + volume + " pitch " + pitch);
    }

    public void method_43129(class_1657 except, class_1297 entity, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, category, volume, pitch);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        record("particle " + particle + " at " + x + "," + y + "," + z + " velocity " + velocityX + "," + velocityY + "," + velocityZ);
    }

    public void method_32888(class_6880<class_5712> event, class_243 pos, class_5712.class_7397 emitter) {
        record("game event " + event.comp_349() + " at " + pos);
    }

    /** Tells the client about a block change: its world takes the new state and the block entity's update packet. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        class_638 clientWorld = class_310.method_1551().field_1687;
        if (field_9236 || clientWorld == null) return;
        clientWorld.method_8501(pos, newState);
        class_2586 blockEntity = method_8321(pos), copy = clientWorld.method_8321(pos);
        if (blockEntity != null && copy != null && blockEntity.method_38235() instanceof class_2622 packet) copy.method_11014(packet.nbt(), null);
    }

    private static long sectionKey(class_2338 pos) {
        return new class_2338(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4).method_10063();
    }
}
