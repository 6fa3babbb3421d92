/*
 * Client-side static pulse values: a start tick, initially Long.MIN_VALUE, and a level, initially
 * 1.
 */
package net.dordanex.fullyenchanced.client;

public class OverdriveHudPulseState {
    public static long pulseStartTick = Long.MIN_VALUE;
    public static int pulseLevel = 1;
}
