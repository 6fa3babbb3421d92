/*
 * Creates two screen handler types but registers them at different moments: SCRIBING is registered
 * in its own static initialiser, while NEW_ENCHANTING_TABLE is only constructed there and gets
 * registered when registerModScreenHandlerTypes runs.
 */
package net.dordanex.fullyenchanced.common.init;

import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7699;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.dordanex.fullyenchanced.FullyEnchanced;
import net.dordanex.fullyenchanced.common.screenhandlers.NewEnchantingTableScreenHandler;
import net.dordanex.fullyenchanced.common.screenhandlers.ScribingScreenHandler;

public class ModScreenHandlerTypes {

    /**
     * Although declared above the field, this body runs only after the static initialisers finish,
     * so NEW_ENCHANTING_TABLE is already set. Skipping the call leaves that type unregistered.
     */
    public static void registerModScreenHandlerTypes(){
        class_2378.method_10230(class_7923.field_41187, FullyEnchanced.id("new_enchanting_table"), NEW_ENCHANTING_TABLE);
    }

    public static final class_3917<NewEnchantingTableScreenHandler> NEW_ENCHANTING_TABLE =
            new class_3917<>(
                    NewEnchantingTableScreenHandler::new,
                    class_7701.field_40182
            );

    public static final class_3917<ScribingScreenHandler> SCRIBING =
            class_2378.method_10230(
                    class_7923.field_41187,
                    FullyEnchanced.id("scribing"),
                    new class_3917<>(
                            ScribingScreenHandler::new,
                            class_7699.method_45397()
                    )
            );
}
