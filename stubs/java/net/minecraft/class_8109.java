// Stand-in for Minecraft 1.21.1's DamageSources (class_8109): the damage sources the mod builds.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 attacker) {
        return new class_1282("player", attacker);
    }
}
