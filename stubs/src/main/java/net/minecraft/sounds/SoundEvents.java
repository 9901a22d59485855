// Stand-in for Minecraft's sound events.
package net.minecraft.sounds;

public class SoundEvents {
    public static final String f_215779_ = "f_215779_", f_11871_ = "f_11871_", f_12090_ = "f_12090_";
}
