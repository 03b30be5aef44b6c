/*
 * Single UserManager built with null; all three fields hold it.
 */
package app.manager;

import user.UserManager;

public abstract class UserManagerHolder {

    public static final UserManager INSTANCE = new UserManager(null);
    public static final UserManager instance = INSTANCE, userManager = INSTANCE;
}
