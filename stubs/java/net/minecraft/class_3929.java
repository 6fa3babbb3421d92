// Stand-in for Minecraft 1.21.1's HandledScreens (class_3929): the screen factory of each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    static {
        method_17542(class_3916.LECTERN, class_3935::new);
    }

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Builds and shows the screen of the menu's type, when one is registered. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> void method_17541(M handler, class_310 client, class_2561 title) {
        class_3930<M, ?> provider = (class_3930<M, ?>) PROVIDERS.get(handler.getType());
        if (provider != null) client.method_1507(provider.create(handler, client.field_1724.method_31548(), title));
    }

    public interface class_3930<M extends class_1703, U extends class_437> {
        U create(M handler, class_1661 playerInventory, class_2561 title);
    }
}
