package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import moriyashiine.enchancement.common.util.OverhaulMode;

import org.junit.jupiter.api.Test;

/**
 * The start: the launcher's entrypoint call edits Enchancement's config as FullyEnchanced sets out.
 */
class StartTest {

    @Test
    void startEditsEnchancementConfigAndASecondStartFlipsSlideAndSlam() throws Exception {
        // The first start of this JVM writes the configs: where another test's start put them, if one ran.
        new TestGame();
        // This is the folder that TestGame set for the whole JVM.
        Path configDir = Path.of(System.getProperty("fabric.configDir"));

        List<String> disallowed = disallowed(configDir);
        // Under the defaults, slide is disallowed and slam is allowed, because slide is swapped
        // for slam.
        assertTrue(disallowed.contains("minecraft:luck_of_the_sea"));
        assertTrue(disallowed.contains("enchancement:slide"));
        assertFalse(disallowed.contains("minecraft:lure"));
        assertFalse(disallowed.contains("fullyenchanced:slam"));
        assertEquals(OverhaulMode.DISABLED, moriyashiine.enchancement.common.ModConfig.overhaulEnchantingTable);
        assertFalse(moriyashiine.enchancement.common.ModConfig.toggleablePassives);

        // A second start, in its own JVM as a real one would be, after the option is turned off.
        Path modConfig = configDir.resolve("fullyenchanced.json");
        JsonObject json = JsonParser.parseString(Files.readString(modConfig)).getAsJsonObject();
        json.addProperty("slideToSlam", false);
        Files.writeString(modConfig, json.toString());
        // An exit code of 0 means the second start ran without error. The checks below read the
        // configs it rewrote.
        assertEquals(0, TestGame.startInOwnJvm(configDir, NoSession.class));

        List<String> after = disallowed(configDir);
        assertTrue(after.contains("fullyenchanced:slam"));
        assertFalse(after.contains("enchancement:slide"));
        // Rewriting the list must not duplicate entries that are already there.
        assertEquals(after.size(), after.stream().distinct().count());
        assertTrue(after.contains("minecraft:luck_of_the_sea"));
    }

    private static List<String> disallowed(Path configDir) throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(configDir.resolve("enchancement.json"))).getAsJsonObject();
        List<String> ids = new ArrayList<>();
        for (var element : (JsonArray) json.get("disallowedEnchantments")) ids.add(element.getAsString());
        return ids;
    }

    /** Handed over to instead of the game session, as the launcher's optional main class. */
    public static class NoSession {
        /**
         * Empty on purpose: returning lets the JVM exit with 0 once the start has written the
         * configs.
         */
        public static void main(String[] args) {
        }
    }
}
