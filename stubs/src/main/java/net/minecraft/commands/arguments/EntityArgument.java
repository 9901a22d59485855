// Stand-in for Minecraft's player argument.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;

public class EntityArgument {
    public static EntityArgument m_91466_() { return new EntityArgument(); }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) {
        // Only exact names match here; the game also accepts selectors such as @p.
        String playerName = context.arguments().get(name);
        for (Entity entity : context.getSource().m_81372_().entities.values()) {
            if (entity instanceof ServerPlayer player && player.m_7755_().getString().equals(playerName)) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
