// Stand-in for Minecraft's level: prints and keeps what players see.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.*;

public class Level {
    public boolean f_46443_;
    public final List<String> shown = new ArrayList<>();

    public void show(String line) {
        shown.add(line);
        System.out.println(line);
    }

    /**
     * Logs a line instead of playing the sound.
     */
    public void m_6263_(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        show(String.format("players near %.1f %.1f %.1f hear %s", x, y, z, sound));
    }
}
