package net.dordanex.fullyenchanced;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.class_3852;
import net.minecraft.class_3853;

import org.junit.jupiter.api.Test;

/**
 * The librarian trade change: on by default, the book trades go and the others stay; off, nothing changes.
 */
class TradeChangesTest {

    @Test
    void bookTradesAreRemovedOnlyWhenTheOptionIsOn() throws Exception {
        new TestGame();
        // With the option on by default, none of the first kind of trade remains, while the four
        // of the other kind stay.
        assertEquals(0, LibrarianTrades.count(class_3853.class_1648.class));
        assertEquals(4, LibrarianTrades.count(class_3853.class_4161.class));

        // A start with the option off, in its own JVM, exits with its count of book trades.
        Path configDir = Files.createTempDirectory("fullyenchanced-config");
        Files.writeString(configDir.resolve("fullyenchanced.json"), "{\"removeLibrarianBookTrade\": false}");
        // With the option off, four book trades remain. The count travels as the exit code, so it
        // must stay below 256.
        assertEquals(4, TestGame.startInOwnJvm(configDir, LibrarianTrades.class));
    }

    /** Handed over to as the launcher's optional main class. */
    public static class LibrarianTrades {
        static long count(Class<?> kind) {
            return class_3853.field_17067.get(class_3852.field_17060).values().stream().flatMap(Arrays::stream).filter(kind::isInstance).count();
        }

        public static void main(String[] args) {
            System.exit((int) count(class_3853.class_1648.class));
        }
    }
}
