// Stand-in for Minecraft's particle types.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final String f_123745_ = "f_123745_", f_123746_ = "f_123746_", f_123750_ = "f_123750_";
}
