// Stand-in for Minecraft 1.21.1's AdvancementEntry (class_8779): an advancement's id and its criteria as read from data.
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.Map;

/**
 * Minecraft's entry holds the parsed advancement, not its criteria as JSON.
 */
public record class_8779(class_2960 comp_1919, Map<String, JsonObject> criteria) {
}
