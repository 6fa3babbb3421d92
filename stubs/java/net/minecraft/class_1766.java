// Stand-in for Minecraft 1.21.1's MiningToolItem (class_1766): a tool that mines one block tag faster.
package net.minecraft;

public class class_1766 extends class_1792 {
    private final class_1834 material;
    private final class_6862<class_2248> effectiveBlocks;

    public class_1766(class_1834 material, class_6862<class_2248> effectiveBlocks, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.material = material;
        this.effectiveBlocks = effectiveBlocks;
    }

    /** Hitting an entity wears the tool by 2, as in the game. */
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(2, attacker, class_1304.field_6173);
        return true;
    }

    /** Correct for what it mines, unless the block is in its material's inverse tag (too hard for it). */
    @Override
    public boolean method_58405(class_1799 stack, class_2680 state) {
        return !state.method_26164(material.method_58419()) && state.method_26164(effectiveBlocks);
    }

    @Override
    public float getMiningSpeed(class_1799 stack, class_2680 state) {
        return state.method_26164(effectiveBlocks) ? material.speed() : 1.0F;
    }
}
