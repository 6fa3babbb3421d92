// Stand-in for Minecraft 1.21.1's BookModel (class_557): keeps its page angles; rendering is not done.
package net.minecraft;

public class class_557 {
    private final class_630 root;
    public float pageAngle;
    public float leftFlipAmount;
    public float rightFlipAmount;
    public float pageTurningSpeed;

    public class_557(class_630 root) {
        this.root = root;
    }

    /**
     * Only stores the values, where the game turns the model's covers and pages by them.
     */
    public void method_17073(float pageAngle, float leftFlipAmount, float rightFlipAmount, float pageTurningSpeed) {
        this.pageAngle = pageAngle;
        this.leftFlipAmount = leftFlipAmount;
        this.rightFlipAmount = rightFlipAmount;
        this.pageTurningSpeed = pageTurningSpeed;
    }

    public class_1921 method_23500(class_2960 texture) {
        return new class_1921(texture);
    }

    public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {
    }
}
