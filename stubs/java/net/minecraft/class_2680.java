// Stand-in for Minecraft 1.21.1's BlockState (class_2680): a block and, for crops, an age.
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    private final int age;

    public class_2680(class_2248 block, int age) {
        super(block);
        this.age = age;
    }

    public int age() {
        return age;
    }

    @Override
    public String toString() {
        return block + (age > 0 ? "[age=" + age + "]" : "");
    }
}
