// Stand-in for Fabric Loader: the child-first class loader that runs every game and mod class through Mixin.
package net.fabricmc.loader.standin;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

final class TransformingClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    // The JDK, the libraries, the test runner and the launcher itself are shared with the parent;
    // net.fabricmc.api too, so the launcher can call the entrypoints it creates.
    private static final String[] PARENT_FIRST = {
        "java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.", "org.objectweb.asm.", "com.google.",
        "org.junit.", "junit.", "org.opentest4j.", "org.apiguardian.", "org.apache.maven.", "org.slf4j.",
        "org.lwjgl.", "org.joml.", "net.fabricmc.api."
    };
    private static final String LAUNCHER_PACKAGE = "net.fabricmc.loader.standin.";

    private IMixinTransformer transformer;

    TransformingClassLoader(ClassLoader parent) {
        super("adventurermod-knot", parent);
    }

    void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    private static boolean parentFirst(String name) {
        if (name.startsWith(LAUNCHER_PACKAGE)) {
            return name.indexOf('.', LAUNCHER_PACKAGE.length()) < 0; // its sub-packages run inside the game
        }
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                c = findClass(name);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        byte[] bytes = Launcher.classBytes(name);
        if (transformer != null) {
            bytes = transformer.transformClassBytes(name, name, bytes);
        }
        if (bytes == null) {
            throw new ClassNotFoundException(name);
        }
        return defineClass(name, bytes, 0, bytes.length);
    }
}
