// Stand-in for Minecraft's WeightedSoundSet: the sounds of one id.
package net.minecraft;

public record class_1146(class_2960 id, String subtitle) {
}
