// Stand-in for Minecraft's command node builders.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.*;

public class Commands {
    public static Node<CommandSourceStack> m_82127_(String name) { return new Node<>(name, false); }

    /**
     * The type is ignored, so the word stays unparsed, unlike Brigadier argument types.
     */
    public static Node<CommandSourceStack> m_82129_(String name, Object type) { return new Node<>(name, true); }
}
