// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (class_636): sends menu button clicks to the server.
package net.minecraft;

import java.util.function.BiConsumer;

public class class_636 {
    /** Where clicks go: the stand-in server, once a player has joined. */
    public BiConsumer<Integer, Integer> buttonClickSink = (syncId, buttonId) -> {
    };

    public void method_2900(int syncId, int buttonId) {
        buttonClickSink.accept(syncId, buttonId);
    }
}
