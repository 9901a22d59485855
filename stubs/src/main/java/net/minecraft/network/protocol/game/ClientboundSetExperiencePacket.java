// Stand-in for Minecraft's experience packet.
package net.minecraft.network.protocol.game;

public record ClientboundSetExperiencePacket(float progress, int total, int level) {}
