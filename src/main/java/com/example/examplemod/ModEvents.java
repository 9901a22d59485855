/*
 * Forge handlers mirror healing, new mob effects, damage, death and experience from a linked
 * entity onto its partner. Each of these handlers looks the partner's UUID up in
 * SoulLinkData.LINKS and resolves it with m_8791_ in the same ServerLevel. It acts only on a
 * LivingEntity that passes m_6084_. Heal and effect copies are guarded by isSyncingEffect, so the
 * partner's resulting event is not mirrored back. At server start LINKS is reloaded from saved
 * data, and command registration is handed to ModCommands.
 */
package com.example.examplemod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetExperiencePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "linkedsoul")
public class ModEvents {

    /**
     * This flag is shared by the heal and effect handlers and set only around the call on the
     * partner. Any heal or effect event raised during that call therefore returns at the top
     * check.
     */
    private static boolean isSyncingEffect = false;

    /** Level and progress of each linked player as last synced. */
    private static final Map<UUID, List<Number>> syncedXp = new HashMap<>();

    @SubscribeEvent
    public static void onEntityHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_ || isSyncingEffect) return;

        UUID partnerUUID = SoulLinkData.LINKS.get(entity.m_20148_());
        if (partnerUUID == null) return;

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            Entity partnerEntity = serverLevel.m_8791_(partnerUUID);
            if (partnerEntity instanceof LivingEntity partner && partner.m_6084_()) {
                // Half is passed on, and the guard stops it from bouncing back. Healing an entity
                // by 4 gives its partner 2, and the partner's own heal event adds nothing further.
                float healAmount = event.getAmount() / 2.0f;
                isSyncingEffect = true;
                partner.m_5634_(healAmount);
                isSyncingEffect = false;
                serverLevel.m_8767_(ParticleTypes.f_123750_, partner.m_20185_(), partner.m_20186_() + partner.m_20206_() + 0.5, partner.m_20189_(), 2, 0.2, 0.2, 0.2, 0.0);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            ServerPlayer player = (ServerPlayer) event.player;
            UUID partnerUUID = SoulLinkData.LINKS.get(player.m_20148_());

            if (partnerUUID != null) {
                ServerLevel level = (ServerLevel) player.m_9236_();
                Entity partner = level.m_8791_(partnerUUID);
                if (partner instanceof LivingEntity partnerEntity && partnerEntity.m_6084_()) {
                    // XP Sync
                    if (partnerEntity instanceof ServerPlayer partnerPlayer) {
                        // Only level and progress are compared. When either differs and this
                        // player's own changed since the last sync, all three fields are copied and a
                        // packet is sent so the partner's client shows the new values.
                        List<Number> xp = List.of(player.f_36078_, player.f_36080_);
                        // syncedXp.put always runs first, storing the current pair and returning
                        // the previous one. The left test is therefore true on the first tick
                        // (previous null) or whenever this player's values changed since its last
                        // tick or sync. Example: A goes from level 5 to 6 while B stays at 5. On
                        // A's tick both tests pass, so B gets A's values. Because the same pair is
                        // then recorded for B, on B's tick put returns an equal pair and nothing
                        // is copied back to A.
                        if (!xp.equals(syncedXp.put(player.m_20148_(), xp)) && (player.f_36078_ != partnerPlayer.f_36078_ || player.f_36080_ != partnerPlayer.f_36080_)) {
                            syncedXp.put(partnerPlayer.m_20148_(), xp);
                            partnerPlayer.f_36079_ = player.f_36079_;
                            partnerPlayer.f_36078_ = player.f_36078_;
                            partnerPlayer.f_36080_ = player.f_36080_;
                            partnerPlayer.f_8906_.m_9829_(new ClientboundSetExperiencePacket(partnerPlayer.f_36080_, partnerPlayer.f_36079_, partnerPlayer.f_36078_));
                        }
                    }
                    // Particle Bond
                    if (player.f_19797_ % 20 == 0 && player.m_20280_(partner) < 256) { // every second
                        // Both players of a pair run this handler, so each one's tick places a
                        // particle over both of them.
                        level.m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 2.2, player.m_20189_(), 1, 0.1, 0.1, 0.1, 0.02);
                        level.m_8767_(ParticleTypes.f_123745_, partner.m_20185_(), partner.m_20186_() + partner.m_20206_() + 0.5, partner.m_20189_(), 1, 0.1, 0.1, 0.1, 0.02);
                    }
                }
            }
        }
    }

    /**
     * Replaces LINKS with this world's saved links once, before anyone can link or release.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Clearing here matters when no saved data exists yet. In that case get builds the
        // instance through the constructor, load never runs, and links left in the static map from
        // before would otherwise stay.
        SoulLinkData.LINKS.clear();
        SoulLinkData.get(event.getServer().m_129783_());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ModCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        LivingEntity entity = event.getEntity();
        if(entity.m_9236_().f_46443_ || isSyncingEffect) return;

        UUID partnerUUID = SoulLinkData.LINKS.get(entity.m_20148_());
        if (partnerUUID == null) return;

        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            Entity partnerEntity = serverLevel.m_8791_(partnerUUID);
            if (partnerEntity instanceof LivingEntity partner && partner.m_6084_()) {
                // This uses the same guard as healing, so the partner's own effect-added event
                // returns early instead of copying the effect back.
                isSyncingEffect = true;
                partner.m_7292_(new MobEffectInstance(event.getEffectInstance())); // The partner gets its own copy of the instance
                isSyncingEffect = false;
            }
        }
    }

    @SubscribeEvent
    public static void onEntityHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if(victim.m_9236_().f_46443_) return;

        UUID partnerUUID = SoulLinkData.LINKS.get(victim.m_20148_());
        if (partnerUUID == null) return;

        if (victim.m_9236_() instanceof ServerLevel serverLevel) {
            Entity partnerEntity = serverLevel.m_8791_(partnerUUID);
            if (partnerEntity instanceof LivingEntity partner && partner.m_6084_()) {
                if (!event.getSource().m_19385_().equals("magic")) { // Prevent infinite loops from magic damage like this
                    // The partner takes the same amount, not half as with healing, from the
                    // m_269425_ source of the victim.
                    partner.m_6469_(victim.m_269291_().m_269425_(), event.getAmount());
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        LivingEntity victim = event.getEntity();
        if(victim.m_9236_().f_46443_) return;

        UUID partnerUUID = SoulLinkData.LINKS.get(victim.m_20148_());
        if (partnerUUID == null) return;

        if (victim.m_9236_() instanceof ServerLevel serverLevel) {
            Entity partnerEntity = serverLevel.m_8791_(partnerUUID);
            if (partnerEntity instanceof LivingEntity partner && partner.m_6084_()) {
                // A player partner gets the delayed sequence below. Any other living partner is
                // hit at once for 1000 from the m_269341_ source.
                if (partner instanceof ServerPlayer serverPlayer) {
                    triggerSoulDeathSequence(serverPlayer);
                } else {
                    partner.m_6469_(victim.m_269291_().m_269341_(), 1000.0f); // Kill other mobs instantly
                }
            }
        }
    }

    /**
     * Returns at once for a player that is not alive. Otherwise it applies f_19610_ for 100 ticks
     * at amplifier 1 and plays a sound, then deals 100 damage 3000 ms later.
     */
    private static void triggerSoulDeathSequence(ServerPlayer player) {
        if(!player.m_6084_()) return;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 1));
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_215779_, SoundSource.PLAYERS, 1.0f, 0.5f);
        // A new daemon Timer is made per call, so it does not hold the JVM open. It is cancelled
        // after its single run so that its thread ends.
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The damage is handed to f_8924_.execute rather than run on the timer thread.
                // Aliveness is checked again there because the player may already have died during
                // the delay.
                player.f_8924_.execute(() -> { if(player.m_6084_()) player.m_6469_(player.m_269291_().m_269341_(), 100.0f); });
                timer.cancel();
            }
        }, 3000);
    }
}
