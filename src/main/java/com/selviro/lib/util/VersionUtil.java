package com.selviro.lib.util;

public class VersionUtil {
    /**
     * A version is dot-separated numbers, e.g. "1.0.12".
     */
    public static boolean isValidVersion(String version) {
        return version != null && version.matches("\\d+(\\.\\d+)*");
    }

    /**
     * Compares part by part as numbers; a missing part counts as 0. Negative, 0 or positive.
     */
    public static int compareVersions(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            long part1 = i < parts1.length ? Long.parseLong(parts1[i]) : 0;
            long part2 = i < parts2.length ? Long.parseLong(parts2[i]) : 0;
            if (part1 != part2) {
                return Long.compare(part1, part2);
            }
        }
        return 0;
    }
}
