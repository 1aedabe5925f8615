// Part of the OA server stand-in for tests and the start example.
package com.fenberen.oa.server;

/** One API action; the returned object becomes "data" of a success answer. */
@FunctionalInterface
public interface Action {
    Object handle(Request r) throws Fail;
}
