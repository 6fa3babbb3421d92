// Stand-in for Fabric API's ResourceConditions: registered condition types and the fabric:load_conditions check.
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ResourceConditions {
    public static final String CONDITIONS_KEY = "fabric:load_conditions";
    private static final Map<class_2960, ResourceConditionType<?>> TYPES = new HashMap<>();

    private ResourceConditions() {
    }

    public static void register(ResourceConditionType<?> type) {
        TYPES.put(type.id(), type);
    }

    /** Whether a data file loads: every condition it lists holds; an unknown condition does not. */
    public static boolean objectMatchesConditions(JsonObject json) {
        if (!json.has(CONDITIONS_KEY)) return true;
        for (JsonElement element : json.getAsJsonArray(CONDITIONS_KEY)) {
            ResourceConditionType<?> type = TYPES.get(class_2960.method_60654(element.getAsJsonObject().get("condition").getAsString()));
            // This stub always tests with a null registry lookup, so no condition here can consult
            // registries.
            if (type == null || !type.codec().decode(element.getAsJsonObject()).test(null)) return false;
        }
        return true;
    }
}
