package br.com.cyvitia.app

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Has Retrofit and OkHttp take their Android platform (Retrofit's callbacks on the main thread) in
 * each test's sandbox: the VM is named Dalvik only while their platform classes load, so Objenesis
 * (Kryo's, inside Paper) still sees this JVM. Robolectric runs it before it creates the application
 * (listed in META-INF/services).
 */
class AndroidPlatforms : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val vm = System.getProperty("java.vm.name")
        // Retrofit and OkHttp pick their platform when these classes load, so the name only has to
        // read Dalvik at that moment.
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform")
            Class.forName("okhttp3.internal.platform.Platform")
        } finally {
            // Restored even if a class fails to load, so code that runs later sees the JVM's real
            // name.
            System.setProperty("java.vm.name", vm)
        }
    }
}
