// Stand-in for Minecraft's CommandRegistryAccess (class_7157): a type command registration hands on, nothing more.
package net.minecraft;

public class class_7157 {
}
