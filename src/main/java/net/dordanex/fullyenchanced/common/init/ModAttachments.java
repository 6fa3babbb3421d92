/*
 * Declares the Fabric data attachment types the mod stores on game objects, created when the class
 * is first initialised. registerAttachments only logs, but calling it forces that initialisation
 * so the types exist before use.
 */
package net.dordanex.fullyenchanced.common.init;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.dordanex.fullyenchanced.FullyEnchanced;

public class ModAttachments {

    /**
     * The only persistent type here, saved through Codec.INT; it has no default, so reads before
     * the first write find no value.
     */
    public static final AttachmentType<Integer> SCOOPING_HITS = AttachmentRegistry.createPersistent(
            FullyEnchanced.id("scooping_hits"),
            Codec.INT
    );

    /**
     * Defaulted to 0 but not persistent, so the value resets when its holder is reloaded.
     */
    public static final AttachmentType<Integer> OVERDRIVE_CHARGE = AttachmentRegistry.createDefaulted(
            FullyEnchanced.id("overdrive_charge"),
            () -> 0
    );

    public static final AttachmentType<Integer> OVERDRIVE_TIMER = AttachmentRegistry.createDefaulted(
            FullyEnchanced.id("overdrive_timer"),
            () -> 0
    );

    public static final AttachmentType<Integer> SKATES_SLIDE_TIMER = AttachmentRegistry.createDefaulted(
            FullyEnchanced.id("skates_slide_timer"),
            () -> 0
    );

    /**
     * No default and no codec: absent until first set, and not saved.
     */
    public static final AttachmentType<Double> SKATES_LAST_X = AttachmentRegistry.create(
            FullyEnchanced.id("skates_last_x")
    );

    public static final AttachmentType<Double> SKATES_LAST_Z = AttachmentRegistry.create(
            FullyEnchanced.id("skates_last_z")
    );

    public static void registerAttachments() {
        FullyEnchanced.LOGGER.info("Registering Attachments for fullyenchanced");
    }
}
