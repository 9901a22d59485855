// Stand-in for Minecraft's effects.
package net.minecraft.world.effect;

public class MobEffects {
    public static final String f_19610_ = "f_19610_";
}
