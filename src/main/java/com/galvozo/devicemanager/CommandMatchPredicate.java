/*
 * Predicate over map entries keyed by Request that matches when the key's command byte equals the
 * held response's command, so a response can find the request it answers.
 */
package com.galvozo.devicemanager;

import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.Response;

import java.util.Map;
import java.util.function.Predicate;

public final class CommandMatchPredicate implements Predicate {

    public final Response response;

    public CommandMatchPredicate(Response response) {
        this.response = response;
    }

    @Override
    public final boolean test(Object obj) {
        return (((Request) ((Map.Entry) obj).getKey()).getCommand()) == response.getCommand();
    }
}
