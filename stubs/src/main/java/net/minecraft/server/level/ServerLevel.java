// Stand-in for Minecraft's server level.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    public final Map<UUID, Entity> entities = new LinkedHashMap<>();

    public ServerLevel(MinecraftServer server) { this.server = server; }

    public <T extends Entity> T add(T entity) {
        entities.put(entity.m_20148_(), entity);
        return entity;
    }

    public Entity m_8791_(UUID uuid) { return entities.get(uuid); }

    /**
     * Only records a line here; the game sends the particles to nearby players.
     */
    public void m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        show(String.format("players near %.1f %.1f %.1f see %d %s", x, y, z, count, particle));
    }

    public DimensionDataStorage m_8895_() { return server.storage; }

    public MinecraftServer m_7654_() { return server; }
}
