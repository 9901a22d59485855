/*
 * Builds the op-gated linkedsoul command with two subcommands that edit the link table in
 * SoulLinkData. link takes two player arguments and refuses a pair that shares one UUID. Otherwise
 * it calls linkPlayers and then tells the source and both players. release calls breakLink only
 * when the target has an entry in LINKS. Each executes lambda returns 1 on success and 0 after
 * sending an error message.
 */
package com.example.examplemod;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ModCommands {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check sits on the root literal, so it gates both subcommands, which hang
        // off it as sibling then branches.
        dispatcher.register(Commands.m_82127_("linkedsoul")
                .requires(source -> source.m_6761_(2)) // Requires op level 2

                .then(Commands.m_82127_("link")
                        .then(Commands.m_82129_("player1", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("player2", EntityArgument.m_91466_())
                        .executes(context -> {
                            ServerPlayer p1 = EntityArgument.m_91474_(context, "player1");
                            ServerPlayer p2 = EntityArgument.m_91474_(context, "player2");

                            // Comparing UUIDs catches one player named through two different
                            // selectors. Without it, linkPlayers given the same UUID twice would
                            // drop that player's old partner and then remove the player's own
                            // entry, leaving no link at all.
                            if (p1.m_20148_().equals(p2.m_20148_())) {
                                context.getSource().m_81352_(Component.m_237113_("§cYou cannot link a player to themselves!"));
                                return 0;
                            }

                            // The link is stored in both directions so that a lookup from either
                            // player finds the other. linkPlayers also drops an earlier partner's
                            // entry and flags the saved data, so that LINKS is written out.
                            SoulLinkData.linkPlayers(context.getSource().m_81372_(), p1.m_20148_(), p2.m_20148_());

                            context.getSource().m_288197_(() -> Component.m_237113_("§aSuccessfully linked §f" + p1.m_7755_().getString() + " §awith §f" + p2.m_7755_().getString()), true);
                            p1.m_213846_(Component.m_237113_("§dYour soul is now linked to " + p2.m_7755_().getString()));
                            p2.m_213846_(Component.m_237113_("§dYour soul is now linked to " + p1.m_7755_().getString()));
                            return 1;
                        }))))

                .then(Commands.m_82127_("release")
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(context -> {
                            ServerPlayer targetPlayer = EntityArgument.m_91474_(context, "target");
                            // The lookup only picks the reply, because breakLink does nothing for
                            // a UUID without an entry. Releasing either player of a pair removes
                            // both directions.
                            if (SoulLinkData.LINKS.containsKey(targetPlayer.m_20148_())) {
                                SoulLinkData.breakLink(context.getSource().m_81372_(), targetPlayer.m_20148_());
                                context.getSource().m_288197_(() -> Component.m_237113_("§aThe soul of " + targetPlayer.m_7755_().getString() + " has been released."), true);
                            } else {
                                context.getSource().m_81352_(Component.m_237113_("§cThis player has no active link."));
                                return 0;
                            }
                            return 1;
                        })))
        );
    }
}
