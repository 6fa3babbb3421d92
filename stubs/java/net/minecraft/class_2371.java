// Stand-in for Minecraft 1.21.1's DefaultedList (class_2371): a list.
package net.minecraft;

/**
 * A plain growable list with no default element, unlike the game's fixed-size list.
 */
public class class_2371<E> extends java.util.ArrayList<E> {
}
