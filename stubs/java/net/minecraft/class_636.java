// Stand-in for Minecraft 1.21.1's ClientPlayerInteractionManager (class_636): sends the client's clicks and block uses to the server.
package net.minecraft;

public class class_636 {
    /** The joined player on the stand-in server, where the client's actions go. */
    public class_3222 serverPlayer;

    public void method_2900(int syncId, int buttonId) {
        class_1703 menu = serverPlayer.field_7512;
        if (menu != null && menu.field_7763 == syncId && menu.method_7604(serverPlayer, buttonId)) menu.method_7623();
    }

    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        class_1703 menu = serverPlayer.field_7512;
        if (menu == null || menu.field_7763 != syncId) return;
        menu.method_7593(slotId, button, actionType, serverPlayer);
        menu.method_7623();
    }

    /**
     * UseBlockCallback runs on the client first: an answer other than PASS stops the use there, but
     * SUCCESS is still sent on to the server (Fabric's hook), which then uses the block as usual.
     */
    public class_1269 method_2896(class_746 player, class_1268 hand, class_3965 hitResult) {
        class_1269 result = net.fabricmc.fabric.api.event.player.UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), hand, hitResult);
        if (result != class_1269.field_5811 && result != class_1269.field_5812) return result;
        // The server knows the client's sneaking, as the game's input packets tell it.
        serverPlayer.method_5660(player.method_5715());
        class_1269 served = serverPlayer.field_13974.method_14262(serverPlayer, serverPlayer.method_37908(), serverPlayer.method_5998(hand), hand, hitResult);
        return result == class_1269.field_5811 ? served : result;
    }
}
