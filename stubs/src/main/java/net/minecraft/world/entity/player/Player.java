// Stand-in for Minecraft's player.
package net.minecraft.world.entity.player;

import java.nio.charset.*;
import java.util.*;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    private final Component name;
    private final Abilities abilities = new Abilities();
    public int f_36078_, f_36079_;
    public float f_36080_;
    public ItemStack mainHand;

    public Player(Level level, String name) {
        super(new EntityType(Component.m_237113_("Player")), level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = Component.m_237113_(name);
    }

    @Override
    public Component m_7755_() { return name; }

    public void m_213846_(Component message) { m_9236_().show(name.getString() + " sees: " + message.getString()); }

    /**
     * The hand is ignored here; the game would return the off-hand stack for the off hand.
     */
    public ItemStack m_21120_(InteractionHand hand) { return mainHand; }

    public Abilities m_150110_() { return abilities; }

    public static class Abilities {
        public boolean f_35937_;
    }
}
