// Stand-in for Minecraft's MovingSoundInstance: a sound that the sound manager ticks until it is done.
package net.minecraft;

public abstract class class_1101 {
    protected class_2960 field_5448;
    protected class_1111 field_5444;
    protected boolean field_5446;
    protected float field_5442 = 1.0F;
    protected float field_5441 = 1.0F;
    protected double field_5439;
    protected double field_5450;
    protected double field_5449;
    private boolean done;

    /**
     * category and random are dropped; Minecraft's sound instances keep both.
     */
    protected class_1101(class_3414 sound, class_3419 category, class_5819 random) {
        field_5448 = sound.id();
    }

    public class_2960 method_4775() {
        return field_5448;
    }

    public float method_4781() {
        return field_5442;
    }

    public float method_4782() {
        return field_5441;
    }

    public double getX() {
        return field_5439;
    }

    public double getY() {
        return field_5450;
    }

    public double getZ() {
        return field_5449;
    }

    public abstract void method_16896();

    public boolean isDone() {
        return done;
    }

    protected final void method_24876() {
        done = true;
    }
}
