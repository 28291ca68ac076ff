package org.beltavex.services.workflow.runtime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.beltavex.services.workflow.deploy.DeployManager;

/**
 * Makes a temporary engine home from one of the shipped homes, on a free loopback port, and
 * packs archives into its deploy directory the way the README's jar commands do.
 */
public class Homes {

    public static int freePort() throws IOException {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    /** Copies home/conf into a new temporary home, with the HTTP port replaced. */
    public static File create(String home, int shippedPort, int port) throws IOException {
        File dir = Files.createTempDirectory("home").toFile();
        File conf = new File(dir, "conf");
        conf.mkdirs();
        new File(dir, "deploy").mkdirs();
        File[] files = new File(home, "conf").listFiles();
        for (int i = 0; i < files.length; i++) {
            String text = new String(Files.readAllBytes(files[i].toPath()), "UTF-8");
            text = text.replace("port=\"" + shippedPort + "\"", "port=\"" + port + "\"")
                .replace("localhost:" + shippedPort, "localhost:" + port);
            Files.write(new File(conf, files[i].getName()).toPath(), text.getBytes("UTF-8"));
        }
        return dir;
    }

    /**
     * Starts WSWFStart in its own JVM from the home, as the README does, and waits until it
     * listens on the port. Its output goes to home/engine.log.
     */
    public static Process start(File home, int port) throws Exception {
        String cp = new File("target/classes").getAbsolutePath() + File.pathSeparator
            + new String(Files.readAllBytes(new File("target/classpath.txt").toPath()), "UTF-8").trim();
        Process p = new ProcessBuilder("java", "-cp", cp, "org.beltavex.services.workflow.runtime.WSWFStart")
            .directory(home).redirectErrorStream(true).redirectOutput(new File(home, "engine.log")).start();
        for (int i = 0; i < 100; i++) {
            try {
                new java.net.Socket("127.0.0.1", port).close();
                return p;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        p.destroy();
        throw new IOException("the engine did not start: " + new String(Files.readAllBytes(new File(home, "engine.log").toPath())));
    }

    /**
     * Starts a runtime in this JVM from the home, which it reads as its working directory.
     */
    public static WSWFRuntime startHere(File home) throws Exception {
        String cwd = System.getProperty("user.dir");
        System.setProperty("user.dir", home.getPath());
        System.clearProperty(DeployManager.DEPLOY_DIR);
        System.clearProperty(DeployManager.WORKING_DIR);
        WSWFRuntime runtime = new WSWFRuntime();
        try {
            runtime.start();
        } finally {
            System.setProperty("user.dir", cwd);
        }
        return runtime;
    }

    /** Packs the example service into home/deploy/Example.wsar, as the README does. */
    public static void packExample(File home) throws IOException {
        pack(new File(home, "deploy/Example.wsar"), new String[] { "target/classes", "src/main/java/Engine/example/service" },
            new String[] { "Engine/example/service", "META-INF" });
    }

    /** Zips each (root, path) pair below root into the archive. */
    public static void pack(File archive, String[] roots, String[] paths) throws IOException {
        pack(archive, roots, paths, new String[0]);
    }

    /** The same, with the engine's port 8080 in WSDL addresses replaced by port. */
    public static void pack(File archive, String[] roots, String[] paths, int port) throws IOException {
        pack(archive, roots, paths, new String[] { "localhost:8080", "localhost:" + port });
    }

    /** The same, with each pair (from, to) of replace applied to the WSDL files. */
    public static void pack(File archive, String[] roots, String[] paths, String[] replace) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive));
        for (int i = 0; i < roots.length; i++) {
            add(out, new File(roots[i]), paths[i], replace);
        }
        out.close();
    }

    private static void add(ZipOutputStream out, File root, String path, String[] replace) throws IOException {
        File f = new File(root, path);
        if (f.isDirectory()) {
            String[] names = f.list();
            for (int i = 0; i < names.length; i++) {
                add(out, root, path + "/" + names[i], replace);
            }
        } else {
            byte[] data = Files.readAllBytes(f.toPath());
            for (int i = 0; i + 1 < replace.length && path.endsWith(".wsdl"); i += 2) {
                data = new String(data, "UTF-8").replace(replace[i], replace[i + 1]).getBytes("UTF-8");
            }
            out.putNextEntry(new ZipEntry(path));
            out.write(data);
            out.closeEntry();
        }
    }
}
