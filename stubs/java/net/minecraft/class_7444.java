// Stand-in for Minecraft 1.21.1's Instrument (class_7444).
package net.minecraft;

public record class_7444(class_3414 soundEvent, int useDuration, float range) {
}
