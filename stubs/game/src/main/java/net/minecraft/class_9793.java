// Stand-in for Minecraft's JukeboxPlayableComponent: the song a disc plays.
package net.minecraft;

public record class_9793(class_3414 song) {
}
