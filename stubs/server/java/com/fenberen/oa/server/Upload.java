// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

/** A file part of a multipart request. */
public class Upload {
    public final String name;   // original file name
    public final byte[] bytes;

    public Upload(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
    }
}
