// Stand-in for Minecraft 1.21.1's FishingBobberEntity (class_1536): reeling in spawns the catch.
package net.minecraft;

public class class_1536 extends class_1297 {
    public static final class_1299<class_1536> FISHING_BOBBER = new class_1299<>(class_2960.method_60654("fishing_bobber"));
    private static final class_5321<class_52> FISHING = class_5321.method_29179(class_52.REGISTRY, class_2960.method_60654("gameplay/fishing"));

    private final class_1657 owner;
    private class_52 catches;
    private boolean bite;

    public class_1536(class_1657 owner, class_1937 world) {
        super(FISHING_BOBBER, world);
        this.owner = owner;
        method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
    }

    /** A fish bites; reeling in rolls the given table, or the server's plain fishing table (gameplay/fishing) when null. */
    public void setBite(class_52 catches) {
        this.catches = catches;
        this.bite = true;
    }

    /** Reels in: on a bite, each stack rolled from the given table or the fishing table is spawned as an item entity; returns the rod damage. */
    public int method_6957(class_1799 usedItem) {
        if (!bite || !(method_37908() instanceof class_3218 world)) return 0;
        class_8567 parameters = new class_8567.class_8568(world).method_51874(class_181.field_24424, method_19538()).method_51875(new class_176(java.util.Set.of()));
        class_52 table = catches != null ? catches : world.method_8503().method_58576().method_58295(FISHING);
        for (class_1799 stack : table.method_51878(parameters)) {
            // Unlike the game, the catch is not flung toward the owner and no experience drops.
            class_1542 item = new class_1542(world, method_23317(), method_23318(), method_23321(), stack);
            method_37908().method_8649(item);
        }
        bite = false;
        return 1;
    }
}
