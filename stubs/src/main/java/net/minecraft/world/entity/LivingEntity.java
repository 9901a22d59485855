// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public class LivingEntity extends Entity {
    public float health = 20;
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public LivingEntity(EntityType type, Level level, UUID uuid) { super(type, level, uuid); }

    public boolean m_6084_() { return health > 0; }

    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        MinecraftForge.EVENT_BUS.post(event);
        // Listeners cannot change the record, so the full amount applies, capped at 20; Forge's
        // heal event can be resized or canceled.
        health = Math.min(20, health + event.getAmount());
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        return effects.add(effect);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        health -= event.getAmount();
        if (!m_6084_()) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this));
        return true;
    }
}
