// Stand-in for Minecraft 1.21.1's VillagerProfession (class_3852): the professions the mod names.
package net.minecraft;

public record class_3852(String id) {
    public static final class_3852 field_17060 = new class_3852("librarian");
}
