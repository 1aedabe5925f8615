// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

/** A business failure: answered as {"code":0,"msg":getMessage(),"data":null}. */
public class Fail extends Exception {
    public Fail(String msg) {
        super(msg);
    }
}
