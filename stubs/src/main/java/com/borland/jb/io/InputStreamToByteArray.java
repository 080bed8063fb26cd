/* Stand-in for the utility library's InputStreamToByteArray: a re-readable stream over a byte array. */
package com.borland.jb.io;

import java.io.ByteArrayInputStream;

public class InputStreamToByteArray extends ByteArrayInputStream {
    public InputStreamToByteArray(byte[] bytes) {
        super(bytes);
    }
}
