/*
 * Wraps a non-null byte array as a Glide resource whose size is the array's length. get returns
 * that same array. recycle frees nothing, so the array stays usable after release.
 */
package app.resource;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link Resource} implementation wrapping a byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }
}
