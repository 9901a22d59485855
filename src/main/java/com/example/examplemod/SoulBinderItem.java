/*
 * An item that records a living target on its stack and later links its holder to that target
 * through SoulLinkData. Using it on an entity writes the target's display name and UUID into the
 * stack's tag. Using a bound stack calls linkPlayers with the holder's UUID and the stored one,
 * plays effects, and takes one item unless f_35937_ is set. The UUID key decides whether the stack
 * counts as bound, both for use and for m_5812_, while the tooltip reads the name key; m_6880_
 * writes both keys together.
 */
package com.example.examplemod;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class SoulBinderItem extends Item {
    public SoulBinderItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Only the side where f_46443_ is false writes the tag, yet SUCCESS is returned on both
        // sides. The target can be any LivingEntity, so the UUID later linked may belong to a mob.
        // The ModEvents handlers resolve partners as LivingEntity, and the death handler has a
        // separate branch for non-players.
        if (!player.m_9236_().f_46443_) {
            CompoundTag nbt = stack.m_41784_();
            // A custom name is used when m_8077_ holds; otherwise the name comes from the entity
            // type's description.
            String entityName = target.m_8077_() ? target.m_7770_().getString() : target.m_6095_().m_20676_().getString();
            nbt.m_128359_("LinkedPlayerName", entityName);
            nbt.m_128362_("LinkedPlayerUUID", target.m_20148_());
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 1.0f, 0.5f);
            player.m_213846_(Component.m_237113_("§b" + entityName + "'s soul bound!"));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerUUID")) {
            UUID partnerUUID = stack.m_41783_().m_128342_("LinkedPlayerUUID");
            // Binding again overwrites the tag, and sealing leaves the tag in place. linkPlayers
            // also drops any earlier partner of either side.
            SoulLinkData.linkPlayers(level, player.m_20148_(), partnerUUID);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0f, 1.0f);
            player.m_213846_(Component.m_237113_("§6§lThe pact is sealed..."));
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123746_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 20, 0.5, 0.5, 0.5, 0.05);
                serverLevel.m_8767_(ParticleTypes.f_123750_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 10, 0.5, 0.5, 0.5, 0.1);
            }
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    @Override public boolean m_5812_(ItemStack stack) { return stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerUUID"); }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("LinkedPlayerName")) {
            tooltip.add(Component.m_237113_("§7Bound to: §d" + stack.m_41783_().m_128461_("LinkedPlayerName")));
            tooltip.add(Component.m_237113_("§e» Use in the air to seal the link."));
        } else {
            tooltip.add(Component.m_237113_("§8Right-click any living creature to bind."));
        }
    }
}
