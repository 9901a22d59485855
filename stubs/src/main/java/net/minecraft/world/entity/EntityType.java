// Stand-in for Minecraft's entity type.
package net.minecraft.world.entity;

import net.minecraft.network.chat.*;

public record EntityType(Component m_20676_) {}
