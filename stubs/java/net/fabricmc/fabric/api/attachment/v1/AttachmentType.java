// Stand-in for Fabric API's AttachmentType: an identifier, an optional initializer and an optional persistence codec.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import net.minecraft.class_2960;

// Equality is identity, so two types never share a slot in an entity's attachment map.
public final class AttachmentType<A> {
    private final class_2960 identifier;
    private final Supplier<A> initializer;
    private final Codec<A> persistenceCodec;

    AttachmentType(class_2960 identifier, Supplier<A> initializer, Codec<A> persistenceCodec) {
        this.identifier = identifier;
        this.initializer = initializer;
        this.persistenceCodec = persistenceCodec;
    }

    public class_2960 identifier() {
        return identifier;
    }

    /** Gives the value of an entity that has none yet, or null when this type has no default. */
    public Supplier<A> initializer() {
        return initializer;
    }

    /** The codec the value is saved with, or null when it is not saved. */
    public Codec<A> persistenceCodec() {
        return persistenceCodec;
    }

    @Override
    public String toString() {
        return "AttachmentType[" + identifier + "]";
    }
}
