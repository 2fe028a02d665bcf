/*
 * Image kept in memory, whose bytes move between Java arrays and native code through ByteBuffers.
 */
package app.recognition;

import com.lorratec.jni.NativeMemoryImage;

import java.nio.ByteBuffer;

public class MemoryImage extends Image {
    public MemoryImage() {
        super(NativeMemoryImage.MemoryImage(), ImageType.Memory);
    }

    /**
     * Sizes the copy by capacity(), so get copies the whole buffer only when its position is at
     * zero.
     */
    public byte[] getBytes() {
        ByteBuffer buffer = NativeMemoryImage.getBuffer(this.getHandle());
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        // A direct buffer is used so native code can reach its memory without a further Java-side
        // copy.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        NativeMemoryImage.setBuffer(this.getHandle(), buffer);
    }

    public MemoryImage(int handle) {
        super(handle, ImageType.Memory);
    }
}
