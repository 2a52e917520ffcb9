// Stand-in for VinURL's main class: the custom record, which plays from a URL kept in its custom data.
package com.vinurl;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_9334;
import net.minecraft.class_9793;

public class VinURL {
    public static final String URL_KEY = "music_url";
    public static final class_1792 CUSTOM_RECORD = new class_1792()
            .component(class_9334.field_52175, new class_9793(new class_3414(class_2960.method_60655("vinurl", "placeholder"))));
}
