// Stand-in for Fabric Loader: boots sponge-mixin and applies mixins to classes as they load, via an instrumentation agent (not the real loader).
package net.fabricmc.loader.standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.bytebuddy.agent.ByteBuddyAgent;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinBoot {
    private static final List<String> APPLIED = new CopyOnWriteArrayList<>();
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/google/gson/", "com/google/common/", "net/bytebuddy/", "org/junit/", "junit/",
        "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "org/codehaus/plexus/", "net/fabricmc/loader/standin/"};

    private MixinBoot() {}

    public static void boot(String mixinsConfig) {
        MixinBootstrap.init();
        Mixins.addConfiguration(mixinsConfig);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Classes from the boot loader and classes already loaded are passed over, so a
                // target loaded before boot keeps no mixins; Fabric's Knot loader defines game
                // classes itself after mixins are set up.
                if (loader == null || name == null || redefined != null || skip(name)) return null;
                try {
                    String dotted = name.replace('/', '.');
                    byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
                    if (out == null || out == bytes) return null;
                    APPLIED.add(dotted);
                    return out;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** Names of the classes that mixins changed so far, in load order. */
    public static List<String> appliedTargets() {
        return List.copyOf(APPLIED);
    }

    private static boolean skip(String name) {
        for (String prefix : SKIP) if (name.startsWith(prefix)) return true;
        return false;
    }
}
