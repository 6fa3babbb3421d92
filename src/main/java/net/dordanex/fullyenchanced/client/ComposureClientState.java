/*
 * Holds the client-side flag that ComposureHudRenderer checks before drawing.
 */
package net.dordanex.fullyenchanced.client;

public class ComposureClientState {

    public static boolean active = false;

}
