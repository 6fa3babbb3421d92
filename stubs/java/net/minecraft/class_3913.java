// Stand-in for Minecraft 1.21.1's PropertyDelegate (class_3913): a menu's synced numbers.
package net.minecraft;

public interface class_3913 {
}
