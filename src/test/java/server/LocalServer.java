package server;

import org.junit.rules.ExternalResource;

/** Runs the server stand-in on a free loopback port for each test and points the app's API at it. */
public final class LocalServer extends ExternalResource {
    private AccountServer server;

    @Override
    protected void before() throws Throwable {
        server = AccountServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String codeFor(String account) {
        return server.codeFor(account);
    }
}
