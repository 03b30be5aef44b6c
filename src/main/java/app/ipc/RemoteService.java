package app.ipc;

/** The remote interface that Stub serves and RemoteProxy calls (it declares no methods here). */
public interface RemoteService {
}
