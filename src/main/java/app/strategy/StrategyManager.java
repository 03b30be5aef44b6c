package app.strategy;

/** The reporting strategy, as synced from the remote side. */
public final class StrategyManager {
    public boolean synced;
    public final Strategy strategy = new Strategy();

    public boolean isSynced() {
        return synced;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public static final class Strategy {
        public boolean blockReportEnabled = true;
    }
}
