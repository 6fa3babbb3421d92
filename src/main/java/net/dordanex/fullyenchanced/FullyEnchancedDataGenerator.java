/*
 * Data-generation entry point; both of its hooks have empty bodies, so it adds no data or registry
 * content.
 */
package net.dordanex.fullyenchanced;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_7877;

public class FullyEnchancedDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {}

    @Override
    public void buildRegistry(class_7877 registryBuilder) {}
}
