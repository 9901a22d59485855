// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final Connection f_8906_ = new Connection();

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.m_129783_(), name);
        f_8924_ = server;
    }

    public class Connection {
        /**
         * Logs packets here rather than sending them.
         */
        public void m_9829_(Object packet) { m_9236_().show(m_7755_().getString() + " receives " + packet); }
    }
}
