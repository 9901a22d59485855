// Stand-in for Forge's heal event.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

public record LivingHealEvent(LivingEntity getEntity, float getAmount) {}
