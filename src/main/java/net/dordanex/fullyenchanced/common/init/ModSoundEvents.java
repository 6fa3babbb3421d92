/*
 * Registers every sound event of the mod during class initialisation, each through register so
 * that its registry key and its own id are the same path. ComposureEventHandler, for instance,
 * plays the four COMPOSURE_FORM sounds together when the effect activates. registerSoundEvents
 * only logs; calling it forces the initialisation.
 */
package net.dordanex.fullyenchanced.common.init;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;
import net.dordanex.fullyenchanced.FullyEnchanced;

public class ModSoundEvents {

    /**
     * Builds one identifier and uses it twice, once for the sound event from method_47908 and once
     * as the key in registry field_41172, so a sound's path is also its registry name.
     */
    private static class_3414 register(String path) {
        class_2960 id = FullyEnchanced.id(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    /**
     * Each initialiser below runs once, in textual order, when the class is first used.
     */
    public static final class_3414 OVERDRIVE_SIZZLE        = register("overdrive_lava_extinguish");
    public static final class_3414 OVERDRIVE_POWER_UP      = register("overdrive_illusioner_prepare_blindness");
    public static final class_3414 OVERDRIVE_BLOCK_BREAK   = register("overdrive_vault_break");
    public static final class_3414 OVERDRIVE_MAX_POWER_UP  = register("overdrive_beacon_activate");
    public static final class_3414 OVERDRIVE_POWER_DOWN    = register("overdrive_illusioner_cast_spell");
    public static final class_3414 OVERDRIVE_MAX_POWER_DOWN= register("overdrive_beacon_deactivate");
    public static final class_3414 OVERDRIVE_HUM           = register("overdrive_beacon_ambient");
    public static final class_3414 SONIC_BURST_FIRED = register("sonic_burst_fired");
    public static final class_3414 COMPOSURE_BREAK_AMETHYST = register("composure_break_amethyst");
    public static final class_3414 COMPOSURE_BREAK_ENDER_EYE = register("composure_break_ender_eye");
    public static final class_3414 COMPOSURE_BREAK_GLASS = register("composure_break_glass");
    public static final class_3414 COMPOSURE_FORM_CHORUS_FLOWER = register("composure_form_chorus_flower");
    public static final class_3414 COMPOSURE_FORM_ALLAY = register("composure_form_allay");
    public static final class_3414 COMPOSURE_FORM_TURTLE_EGG = register("composure_form_turtle_egg");
    public static final class_3414 COMPOSURE_FORM_ZOMBIE_VILLAGER = register("composure_form_zombie_villager");
    public static final class_3414 SCRIBING_TAKE_RESULT = register("scribing_take_result");
    public static final class_3414 SCRIBING_ENCHANTMENT_TABLE_USE = register("scribing_enchantment_table_use");
    public static final class_3414 RETURN_TICKS_DOWN = register("return_ticks_down");
    public static final class_3414 TRANSMUTE_ELDER_GUARDIAN_CURSE =
            register("transmute_elder_guardian_curse");
    public static final class_3414 TRANSMUTE_LIGHTNING_BOLT_THUNDER =
            register("transmute_lightning_bolt_thunder");
    public static final class_3414 SKATES_SLIDE_POWDER_SNOW =
            register("skates_slide_powder_snow");
    public static final class_3414 SKATES_SLIDE_CHAIN =
            register("skates_slide_chain");
    public static final class_3414 SKATES_SLIDE_BREEZE =
            register("skates_slide_breeze");

    public static void registerSoundEvents() {
        FullyEnchanced.LOGGER.info("Registering Sound Events for fullyenchanced");
    }
}
