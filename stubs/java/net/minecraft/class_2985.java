// Stand-in for Minecraft 1.21.1's PlayerAdvancementTracker (class_2985): a player's advancement progress.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2985 {
    private class_3222 field_13391;
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.field_13391 = owner;
    }

    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.comp_1919(), id -> new class_167(advancement.criteria().keySet()));
    }

    /** The inventory_changed trigger: grants each such criterion whose item predicates the inventory now meets. */
    public void inventoryChanged(class_1661 inventory) {
        for (class_8779 advancement : field_13391.field_13995.method_3851().all()) {
            for (Map.Entry<String, JsonObject> criterion : advancement.criteria().entrySet()) {
                if (!"minecraft:inventory_changed".equals(criterion.getValue().get("trigger").getAsString())) continue;
                boolean met = true;
                // Only the items list is read; the game's trigger also tests the slots and player
                // conditions.
                for (JsonElement predicate : criterion.getValue().getAsJsonObject("conditions").getAsJsonArray("items")) {
                    boolean found = false;
                    for (int i = 0; i < inventory.method_5439() && !found; i++) {
                        found = matches(predicate.getAsJsonObject(), inventory.method_5438(i));
                    }
                    met &= found;
                }
                if (met) method_12878(advancement, criterion.getKey());
            }
        }
    }

    /** An item predicate: its item ids, and the stored enchantments the stack must hold. */
    private static boolean matches(JsonObject predicate, class_1799 stack) {
        if (stack.method_7960()) return false;
        if (predicate.has("items") && !ids(predicate.get("items")).contains(stack.method_7909().toString())) return false;
        JsonObject components = predicate.getAsJsonObject("predicates");
        if (components == null || !components.has("minecraft:stored_enchantments")) return true;
        for (JsonElement enchantments : components.getAsJsonArray("minecraft:stored_enchantments")) {
            // Only enchantment ids are compared; any levels range, which the game's predicate
            // checks, is ignored.
            List<String> wanted = ids(enchantments.getAsJsonObject().get("enchantments"));
            boolean held = stack.method_58657().method_57534().stream()
                    .anyMatch(entry -> wanted.contains(entry.method_40230().orElseThrow().method_29177().toString()));
            if (!held) return false;
        }
        return true;
    }

    private static List<String> ids(JsonElement element) {
        List<String> ids = new ArrayList<>();
        if (element.isJsonArray()) element.getAsJsonArray().forEach(e -> ids.add(e.getAsString()));
        else ids.add(element.getAsString());
        return ids;
    }

    /** True only when the criterion was not obtained before. */
    public boolean method_12878(class_8779 advancement, String criterionName) {
        // Only marks the criterion; the game's grant also applies rewards and announces a finished
        // advancement.
        return method_12882(advancement).obtain(criterionName);
    }
}
