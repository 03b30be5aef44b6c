// Stand-in for a Google Play services API client (not on Maven Central): the Play services
// version the client needs.
package client;

public interface ApiClient {
    int getMinApkVersion();
}
