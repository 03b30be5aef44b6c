/*
 * Maps a map entry to its key cast to Request, used after CommandMatchPredicate to pull out the
 * matched request.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;

import java.util.Map;
import java.util.function.Function;

public final class EntryKeyFunction implements Function {

    @Override
    public final Object apply(Object obj) {
        return (Request) ((Map.Entry) obj).getKey();
    }
}
