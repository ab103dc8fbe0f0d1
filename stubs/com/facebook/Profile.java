/*
 * Stand-in for the Facebook SDK's Profile (a sign-in service that is not rebuilt here): it only
 * holds the current profile, which a real sign-in would set; tests set it with setCurrentProfile.
 */
package com.facebook;

public final class Profile {
    private static Profile currentProfile;
    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * Only stores the field here; the SDK also caches and broadcasts the change.
     */
    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }
}
