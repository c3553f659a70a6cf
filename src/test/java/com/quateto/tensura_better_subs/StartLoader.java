package com.quateto.tensura_better_subs;

import net.fabricmc.loader.standin.Main;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the mod in the loader stand-in once, before any test class (and so any mixin target) loads.
 */
public class StartLoader implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Mixins change classes only as they load, so setup inside a test would come too late.
        Main.start();
    }
}
