// Stand-in for Minecraft's ObjectAllocator (class_9922): a type the world renderer takes, nothing more.
package net.minecraft;

public class class_9922 {
}
