// Stand-in (stubs/) for the JDK-internal hex dump encoder that CynKeyStoreGen uses and that later
// JDKs no longer ship: encode(byte[]) writes 16 bytes a line as offset, hex bytes and characters.
package sun.misc;

public class HexDumpEncoder {
    public String encode(byte[] data) {
        StringBuilder dump = new StringBuilder();
        for (int line = 0; line < data.length; line += 16) {
            StringBuilder chars = new StringBuilder();
            dump.append(String.format("%04x: ", line));
            for (int i = line; i < line + 16; i++) {
                if (i < data.length) {
                    dump.append(String.format("%02x ", data[i] & 0xff));
                    chars.append(data[i] >= 0x20 && data[i] < 0x7f ? (char) data[i] : '.');
                } else {
                    dump.append("   ");
                }
            }
            dump.append(' ').append(chars).append('\n');
        }
        return dump.toString();
    }
}
