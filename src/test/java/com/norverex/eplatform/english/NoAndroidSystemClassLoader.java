package com.norverex.eplatform.english;

/**
 * The test JVM's system class loader: it finds no android.* class, so code that probes for
 * Android through the system class loader (RxJava's PlatformDependent) sees a plain JVM instead of
 * android-all's uninstrumented classes, whose static set-up needs native code. Classes load as
 * before through their own loaders (Robolectric's sandbox for the app).
 */
public class NoAndroidSystemClassLoader extends ClassLoader {

    public NoAndroidSystemClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
