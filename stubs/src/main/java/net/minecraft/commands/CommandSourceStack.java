// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.*;

import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(String name, int permission, ServerLevel m_81372_) {
    public boolean m_6761_(int level) { return permission >= level; }

    public void m_81352_(Component message) { m_81372_.show(name + " sees failure: " + message.getString()); }

    /**
     * Ignores broadcast, which in Minecraft also notifies server operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { m_81372_.show(name + " sees: " + message.get().getString()); }
}
