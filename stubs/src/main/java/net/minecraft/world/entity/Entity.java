// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;

public class Entity {
    private final EntityType type;
    private final Level level;
    private final UUID uuid;
    public Component customName;
    public double x, y, z;
    public int f_19797_;

    public Entity(EntityType type, Level level, UUID uuid) {
        this.type = type;
        this.level = level;
        this.uuid = uuid;
    }

    public Level m_9236_() { return level; }

    public UUID m_20148_() { return uuid; }

    public Component m_7755_() { return m_8077_() ? customName : type.m_20676_(); }

    public boolean m_8077_() { return customName != null; }

    public Component m_7770_() { return customName; }

    public EntityType m_6095_() { return type; }

    public double m_20185_() { return x; }

    public double m_20186_() { return y; }

    public double m_20189_() { return z; }

    /**
     * Every entity gets the same fixed 1.8 here, while the game's value depends on the entity's
     * type and pose.
     */
    public float m_20206_() { return 1.8f; }

    public double m_20280_(Entity other) { return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z); }

    public DamageSource.Sources m_269291_() { return new DamageSource.Sources(); }
}
