/*
 * Serves a compiled patch jar from the backend, starts the app and checks that
 * HomeFragment.showToa then returns the patch's text instead of its own. The patch is two classes
 * built at test time: a class list naming HomeFragment and its replacement, and a redirect that
 * claims one method key. The static HomeFragment.changeQuickRedirect is the shared state: the app
 * installs the redirect there asynchronously, the test waits for it, and teardown clears it.
 */
package com.quadavan.app;

import static org.junit.Assert.assertEquals;

import android.app.Fragment;

import com.quadavan.app.fragment.Home.HomeFragment;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/** The hot fix: Splash downloads the patch the server holds and applies it. */
public class HotFixTest extends AppTest {

    @After
    public void unpatch() {
        // The redirect is static, so without clearing it every later test in the same JVM would
        // still get the patched showToa.
        HomeFragment.changeQuickRedirect = null;
    }

    @Test
    public void patchServedAtStartChangesThePatchedMethod() throws Exception {
        host.backend.patch = patchJar("补丁已生效");
        MainActivity main = openMain();
        // Keeps the last HomeFragment among the main screen's fragments; if none is there, home
        // stays null and the final call throws.
        HomeFragment home = null;
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        // The patch is loaded after the screen is up, so showToa is called only once the redirect
        // field is set.
        waitFor("the patch", () -> HomeFragment.changeQuickRedirect != null);
        assertEquals("补丁已生效", home.showToa());
    }

    /** A patch jar for HomeFragment.showToa (method number 1827), compiled here. */
    private static byte[] patchJar(String answer) throws Exception {
        File dir = Files.createTempDirectory("patch").toFile();
        File info = new File(dir, "PatchesInfoImpl.java");
        File redirect = new File(dir, "HomeFragmentPatch.java");
        try (FileWriter out = new FileWriter(info)) {
            out.write("package com.quadavan.app.patch;\n"
                    + "public class PatchesInfoImpl implements com.meituan.robust.PatchesInfo {\n"
                    + "  public java.util.List<com.meituan.robust.PatchedClassInfo> getPatchedClassesInfo() {\n"
                    + "    return java.util.Collections.singletonList(new com.meituan.robust.PatchedClassInfo(\n"
                    + "        \"com.quadavan.app.fragment.Home.HomeFragment\", \"com.quadavan.app.patch.HomeFragmentPatch\"));\n"
                    + "  }\n}\n");
        }
        try (FileWriter out = new FileWriter(redirect)) {
            // isSupport accepts only the key "instance:1827", so only that one method is
            // redirected; answer is pasted into a Java string literal, so it must hold no quote or
            // backslash.
            out.write("package com.quadavan.app.patch;\n"
                    + "public class HomeFragmentPatch implements com.meituan.robust.ChangeQuickRedirect {\n"
                    + "  public boolean isSupport(String key, Object[] args) { return key.equals(\"instance:1827\"); }\n"
                    + "  public Object accessDispatch(String key, Object[] args) { return \"" + answer + "\"; }\n}\n");
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // javac returns 0 on success; the class path is target/classes relative to the working
        // directory, and -d writes each class under its package folders, which the loop below
        // reads back.
        assertEquals(0, javac.run(null, null, null, "-encoding", "UTF-8", "-cp", new File("target/classes").getAbsolutePath(),
                "-d", dir.getPath(), info.getPath(), redirect.getPath()));
        ByteArrayOutputStream jar = new ByteArrayOutputStream();
        try (JarOutputStream out = new JarOutputStream(jar)) {
            for (String name : new String[]{"PatchesInfoImpl", "HomeFragmentPatch"}) {
                // Entry names follow the package path so a class loader can find each class by its
                // name.
                out.putNextEntry(new JarEntry("com/quadavan/app/patch/" + name + ".class"));
                out.write(Files.readAllBytes(new File(dir, "com/quadavan/app/patch/" + name + ".class").toPath()));
                out.closeEntry();
            }
        }
        return jar.toByteArray();
    }
}
