// Stand-in for Minecraft's NbtCompound, holding string values by key.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, String> {
}
