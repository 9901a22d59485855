// Stand-in for Minecraft's dedicated server console.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;

import net.minecraft.commands.*;

public class Main {
    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Path.of(args[0]));
        for (int i = 1; i < args.length; i++) server.join(args[i]);
        CommandSourceStack console = new CommandSourceStack("Server", 4, server.m_129783_());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.runCommand(console, line);
            // Ticks once per input line, not twenty times a second.
            server.tick();
        }
        server.save();
    }
}
