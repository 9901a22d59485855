// Stand-in for Minecraft's damage sources.
package net.minecraft.world.damagesource;

public record DamageSource(String m_19385_) {
    public static class Sources {
        public DamageSource m_269425_() { return new DamageSource("magic"); }

        public DamageSource m_269341_() { return new DamageSource("generic"); }
    }
}
