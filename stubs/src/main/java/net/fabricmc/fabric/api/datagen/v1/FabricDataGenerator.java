// Stand-in for Fabric API's FabricDataGenerator: handed to data generation entrypoints; the mod adds nothing to it.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
