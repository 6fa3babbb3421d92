// Stand-in for Enchancement's ModEntityComponents: entity components, each kept per entity in a WeakHashMap.
package moriyashiine.enchancement.common.init;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;
import moriyashiine.enchancement.common.component.entity.ExtendedWaterTimeComponent;
import net.minecraft.class_1297;

public class ModEntityComponents {
    public static final Key<ExtendedWaterTimeComponent> EXTENDED_WATER_TIME = new Key<>(ExtendedWaterTimeComponent::new);

    /** A component key: get(entity) gives that entity's component, created on first use. */
    public static final class Key<C> {
        private final Function<class_1297, C> factory;
        private final Map<class_1297, C> components = new WeakHashMap<>();

        Key(Function<class_1297, C> factory) {
            this.factory = factory;
        }

        public synchronized C get(class_1297 entity) {
            return components.computeIfAbsent(entity, factory);
        }
    }
}
