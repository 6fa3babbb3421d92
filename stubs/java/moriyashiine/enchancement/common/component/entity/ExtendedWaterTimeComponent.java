// Stand-in for Enchancement's ExtendedWaterTimeComponent: how long an entity still counts as wet.
package moriyashiine.enchancement.common.component.entity;

import java.lang.ref.WeakReference;
import net.minecraft.class_1297;

public class ExtendedWaterTimeComponent {
    // Weak, so the WeakHashMap holding this component can still drop the entity.
    private final WeakReference<class_1297> entity;
    private long wetUntil;

    public ExtendedWaterTimeComponent(class_1297 entity) {
        this.entity = new WeakReference<>(entity);
    }

    /** The entity stays wet for the given ticks of world time from now. */
    public void markWet(int ticks) {
        wetUntil = worldTime() + ticks;
    }

    public int getTicksWet() {
        return (int) Math.max(0, wetUntil - worldTime());
    }

    private long worldTime() {
        class_1297 owner = entity.get();
        return owner == null ? wetUntil : owner.method_37908().method_8510();
    }
}
