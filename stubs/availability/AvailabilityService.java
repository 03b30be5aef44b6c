// Stand-in for Google Play services' shared availability checker (not on Maven Central).
package availability;

public final class AvailabilityService extends AvailabilityChecker {
    public static final AvailabilityService INSTANCE = new AvailabilityService();
}
