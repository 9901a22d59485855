// Stand-in for Forge's effect events.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;

public class MobEffectEvent {
    public record Added(LivingEntity getEntity, MobEffectInstance getEffectInstance) {}
}
