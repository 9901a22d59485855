// Stand-in for Forge's hurt event.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public record LivingHurtEvent(LivingEntity getEntity, DamageSource getSource, float getAmount) {}
