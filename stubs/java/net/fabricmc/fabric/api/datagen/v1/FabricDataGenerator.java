// Stand-in for Fabric API's FabricDataGenerator: handed to data generator entrypoints; the mod calls none of its members.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
