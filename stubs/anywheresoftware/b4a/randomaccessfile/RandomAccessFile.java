// Stand-in for the Basic4Android RandomAccessFile library, written for this app: a file written at given positions.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RandomAccessFile {
    public boolean LittleEndian;
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String name, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
    }

    public int WriteBytes(byte[] buffer, int start, int length, long position) throws IOException {
        file.seek(position);
        file.write(buffer, start, length);
        return length;
    }

    private ByteBuffer number(int size) {
        return ByteBuffer.allocate(size).order(LittleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
    }

    public void WriteInt(int value, long position) throws IOException {
        WriteBytes(number(4).putInt(value).array(), 0, 4, position);
    }

    public void WriteShort(short value, long position) throws IOException {
        WriteBytes(number(2).putShort(value).array(), 0, 2, position);
    }

    public void Close() throws IOException {
        file.close();
    }
}
