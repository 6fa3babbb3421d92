// Stand-in for Minecraft 1.21.1's Entity (class_1297): position, velocity, world, attachments.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps position, velocity, rotation and attachments in plain fields; only calls change them,
 * since method_5773 does nothing.
 */
public class class_1297 {
    public boolean field_6037;
    private final class_1299<?> type;
    private class_1937 world;
    private double x;
    private double y;
    private double z;
    private class_243 velocity = class_243.field_1353;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = new class_5819(0L);
    private boolean sneaking;
    private float yaw;
    private float pitch;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    /** Moves to the target's world, position, velocity and rotation, then runs its transition; the entity that arrived. */
    public class_1297 method_5731(class_5454 target) {
        setWorld(target.comp_2820());
        method_5814(target.comp_2821().field_1352, target.comp_2821().field_1351, target.comp_2821().field_1350);
        method_18799(target.comp_2822());
        method_5808(target.comp_2823(), target.comp_2824());
        target.comp_2826().onTransition(this);
        return this;
    }

    public MinecraftServer method_5682() {
        return world.method_8503();
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_5819 method_59922() {
        return random;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_5762(double dx, double dy, double dz) {
        this.velocity = velocity.method_1031(dx, dy, dz);
    }

    public float method_36454() {
        return yaw;
    }

    public void method_5808(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23320() {
        // Any player gets 1.62 even when sneaking, and other entities get 0, not the per-type eye
        // height Minecraft uses.
        return y + (this instanceof class_1657 ? 1.62 : 0.0);
    }

    /** Walks from the eyes along the look vector and returns the first solid block and the face entered. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
        class_243 look = new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
        class_243 start = new class_243(x, method_23320(), z);
        class_2338 previous = null;
        // Steps 0.01 blocks at a time and treats any non-air block as a full cube, whereas
        // Minecraft traces outline shapes; tickDelta and includeFluids are unused.
        for (double d = 0; d <= maxDistance; d += 0.01) {
            class_243 point = start.method_1031(look.field_1352 * d, look.field_1351 * d, look.field_1350 * d);
            class_2338 pos = new class_2338((int) Math.floor(point.field_1352), (int) Math.floor(point.field_1351), (int) Math.floor(point.field_1350));
            if (pos.equals(previous)) continue;
            if (!world.method_8320(pos).method_26215()) {
                class_2350 side = class_2350.field_11036;
                if (previous != null) {
                    for (class_2350 direction : class_2350.values()) {
                        if (pos.method_10093(direction).equals(previous)) side = direction;
                    }
                }
                return new class_3965(point, side, pos, false);
            }
            previous = pos;
        }
        return new class_3965(start.method_1031(look.field_1352 * maxDistance, look.field_1351 * maxDistance, look.field_1350 * maxDistance), class_2350.field_11036, previous, true);
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public boolean method_5765() {
        return false;
    }

    public void method_5848() {
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    /** One tick of this entity; nothing by default. */
    public void method_5773() {
    }

    /** Entities other than living ones take no damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** A step on a block: plays no sound in the stand-in but is recorded by the world. */
    public void method_5712(class_2338 pos, class_2680 state) {
        world.record("step " + getClass().getSimpleName() + " on " + state.method_26204());
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        Object value = attachments.get(type);
        // A missing value takes the initializer without storing it, though Fabric API's
        // getAttachedOrElse returns defaultValue there.
        if (value == null && type.initializer() != null) return type.initializer().get();
        return value == null ? defaultValue : (A) value;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }
}
