// Stand-in for Minecraft 1.21.1's SoundManager (class_1144): records what is played; nothing is heard.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A sound counts as playing from play until stop and never finishes by itself.
 */
public class class_1144 {
    public final List<String> played = new ArrayList<>();
    private final Set<class_1113> playing = new HashSet<>();

    public void method_4873(class_1113 sound) {
        method_4872(sound, 0);
    }

    public void method_4872(class_1113 sound, int delay) {
        played.add(sound + (delay > 0 ? " after " + delay : ""));
        playing.add(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) played.add("stop " + sound);
    }
}
