/*
 * Makes a JKS key store with keytool, then runs CynKeyStoreGen as a separate java process in a
 * temporary folder. It checks the exit code, the output, and the dc.cer, dc.thumbprint and
 * dc.privkey files left in that folder. The last test instead calls getPrivateKey and
 * generateFingerPrint in this JVM and checks what generateFingerPrint prints.
 */
package com.welnomex.common.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CynKeyStoreGenTest {
    /**
     * Both keytool and java are taken from the JDK that runs the tests.
     */
    private static final String BIN = System.getProperty("java.home") + "/bin/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs the command in the test's folder; returns its exit code and output. */
    private String run(String... command) throws Exception {
        ProcessBuilder builder = new ProcessBuilder(command).directory(folder.getRoot());
        // Error output is merged into standard output. The output is read to its end before
        // waitFor, so the child can't block on a full pipe.
        Process process = builder.redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        for (int b; (b = in.read()) >= 0;) {
            output.write(b);
        }
        // The exit code comes first, on its own line, which is why the tests check it with
        // startsWith.
        return process.waitFor() + "\n" + output;
    }

    private File keystore() throws Exception {
        // The store password and the key password differ, so the fourth argument given to
        // CynKeyStoreGen must be the key password.
        run(BIN + "keytool", "-genkeypair", "-storetype", "JKS", "-keystore", "dc.jks", "-storepass",
                "storepass", "-keypass", "keypass", "-alias", "dc", "-keyalg", "RSA", "-dname", "CN=dc");
        return new File(folder.getRoot(), "dc.jks");
    }

    private String cynKeyStoreGen(String... args) throws Exception {
        String[] command = new String[4 + args.length];
        command[0] = BIN + "java";
        command[1] = "-cp";
        // The path is resolved against the test's working directory, so the command runs the
        // classes built there.
        command[2] = new File("target/classes").getAbsolutePath();
        command[3] = CynKeyStoreGen.class.getName();
        System.arraycopy(args, 0, command, 4, args.length);
        return run(command);
    }

    @Test
    public void commandExportsAndVerifiesTheKeyPairFiles() throws Exception {
        String output = cynKeyStoreGen(keystore().getPath(), "storepass", "dc", "keypass");
        assertTrue(output, output.startsWith("0\n"));
        assertTrue(output, output.contains("Certificate Signature & File thumb print match"));
        assertTrue(output, output.contains("Verification successful"));
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new FileInputStream(new File(folder.getRoot(), "dc.cer")));
        // The thumbprint file holds exactly the bytes of the certificate's signature.
        assertArrayEquals(cert.getSignature(), Files.readAllBytes(new File(folder.getRoot(), "dc.thumbprint").toPath()));
        assertTrue(new File(folder.getRoot(), "dc.privkey").length() > 0);
    }

    @Test
    public void commandVerifiesNoFilesWhenTheKeyIsNotExported() throws Exception {
        String keystore = keystore().getPath();
        // A good run first leaves dc.* files in the folder. The second run, with a wrong key
        // password, exits 255 and doesn't verify those older files.
        cynKeyStoreGen(keystore, "storepass", "dc", "keypass");
        String output = cynKeyStoreGen(keystore, "storepass", "dc", "wrongpass");
        assertTrue(output, output.startsWith("255\n"));
        assertFalse(output, output.contains("Verification successful"));
    }

    @Test
    public void commandPrintsItsUsageOnOtherArguments() throws Exception {
        String output = cynKeyStoreGen("dc.jks");
        // A single argument gives the usage line and exit code 255. trim drops the final line
        // break of the output.
        assertEquals("255\nUsage: cynkeygen <keystorelocation> <storepass> <alias> <keypassword>", output.trim());
    }

    @Test
    public void fingerPrintShowsTheKeysInBase64AndHex() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(new FileInputStream(keystore()), "storepass".toCharArray());
        KeyPair kp = CynKeyStoreGen.getPrivateKey(keyStore, "dc", "keypass".toCharArray());
        X509Certificate cert = (X509Certificate) keyStore.getCertificate("dc");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            CynKeyStoreGen.generateFingerPrint(cert, kp);
        } finally {
            System.setOut(out);
        }
        String output = printed.toString();
        // The MIME encoder splits long output into lines joined by CRLF, so the expected text
        // keeps those breaks inside the key.
        String publicKey = Base64.getMimeEncoder().encodeToString(kp.getPublic().getEncoded());
        assertTrue(output, output.contains("Public Key\n" + publicKey + "\n"));
        assertTrue(output, output.contains("Private Key\n0000: 30 82 "));
        int length = cert.getSignature().length;
        // Both lengths equal the certificate's signature length, so the signature the method makes
        // is as long as the one in the certificate.
        assertTrue(output, output.contains("CertSig Length: " + length + ", GenSig Len: " + length));
        // The last line printed names the encoding format of the public key.
        assertTrue(output, output.endsWith("Public Key: X.509\n"));
    }
}
