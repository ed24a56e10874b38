/*
 * Writes small server documents into a temporary folder and checks the initial heap size that
 * ServerXMLWasUtil reads from their jvmEntries. It checks this both through the command and
 * through the getter.
 */
package com.welnomex.common.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ServerXMLWasUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String serverXml(String jvmEntries) throws IOException {
        File file = folder.newFile();
        FileWriter writer = new FileWriter(file);
        // The DOCTYPE names a DTD file that doesn't exist, so any result other than -1 below also
        // shows that the missing DTD doesn't stop the read.
        writer.write("<!DOCTYPE server SYSTEM \"file:/no/such/server.dtd\">\n<server><processDefinitions>"
                + jvmEntries + "</processDefinitions></server>");
        writer.close();
        return file.getPath();
    }

    @Test
    public void commandPrintsTheInitialHeapSize() throws Exception {
        String file = serverXml("<jvmEntries initialHeapSize='256'/><jvmEntries initialHeapSize='256'/>");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // main prints to System.out, so its output is caught in a buffer. The old stream is put
        // back in finally even if main throws.
        System.setOut(new PrintStream(printed, true));
        try {
            ServerXMLWasUtil.main(new String[] { file });
        } finally {
            System.setOut(out);
        }
        assertEquals("256", printed.toString().trim());
    }

    @Test
    public void heapSizeIsMinusOneUnlessTheEntriesAgree() throws Exception {
        // An entry without initialHeapSize is skipped, so 512 stands. Entries that disagree, a
        // lone entry without the attribute, and an empty file that isn't XML all give -1.
        assertEquals(512, new ServerXMLWasUtil(serverXml(
                "<jvmEntries/><jvmEntries initialHeapSize='512'/>")).getInitialHeapSize());
        assertEquals(-1, new ServerXMLWasUtil(serverXml(
                "<jvmEntries initialHeapSize='256'/><jvmEntries initialHeapSize='512'/>")).getInitialHeapSize());
        assertEquals(-1, new ServerXMLWasUtil(serverXml("<jvmEntries/>")).getInitialHeapSize());
        assertEquals(-1, new ServerXMLWasUtil(folder.newFile().getPath()).getInitialHeapSize());
    }
}
