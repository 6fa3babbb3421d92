/*
 * Network payload that carries a single block position. A server receiver queues a task that
 * passes that position and the sending player to ScribingOpener.
 */
package net.dordanex.fullyenchanced.common.payload;

import io.netty.buffer.ByteBuf;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9139;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.util.ScribingOpener;

public record OpenScribingPayload(class_2338 pos) implements class_8710 {
    /**
     * The same ID is returned by method_56479 and used as the key in registerReceiver, which ties
     * this record to its handler.
     */
    public static final class_9154<OpenScribingPayload> ID =
            new class_9154<>(FullyEnchanced.id("open_scribing"));

    /**
     * Built from the block-position codec with the record's constructor and accessor, so the wire
     * form is exactly one position.
     */
    public static final class_9139<ByteBuf, OpenScribingPayload> CODEC =
            class_2338.field_48404.method_56432(OpenScribingPayload::new, OpenScribingPayload::pos);

    @Override
    public class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /** Registers the server-side receiver; the opening runs on the server thread. */
    public static void registerReceiver() {
        // The world passed to ScribingOpener is read from the sending player inside the queued
        // task, not when the packet arrives.
        ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) ->
                context.player().field_13995.execute(() ->
                        ScribingOpener.open(
                                context.player().method_37908(),
                                payload.pos(),
                                context.player())));
    }
}
