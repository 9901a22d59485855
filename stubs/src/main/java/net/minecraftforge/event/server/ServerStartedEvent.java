// Stand-in for Forge's server started event.
package net.minecraftforge.event.server;

import net.minecraft.server.*;

public record ServerStartedEvent(MinecraftServer getServer) {}
