// Stand-in for Minecraft 1.21.1's GoatHornItem (class_7430): a horn playing an instrument from a tag.
package net.minecraft;

public class class_7430 extends class_1792 {
    private final class_6862<class_7444> field_39123;

    public class_7430(class_1792.class_1793 settings, class_6862<class_7444> instrumentTag) {
        super(settings);
        this.field_39123 = instrumentTag;
    }
}
