// Stand-in for Fabric API's AttachmentRegistry: creates attachment types, plain, defaulted or persistent.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.class_2960;

public final class AttachmentRegistry {
    private AttachmentRegistry() {
    }

    public static <A> AttachmentType<A> create(class_2960 id) {
        return new AttachmentType<>(id, null, null);
    }

    public static <A> AttachmentType<A> createDefaulted(class_2960 id, Supplier<A> initializer) {
        return new AttachmentType<>(id, initializer, null);
    }

    public static <A> AttachmentType<A> createPersistent(class_2960 id, Codec<A> codec) {
        return new AttachmentType<>(id, null, codec);
    }
}
